// Stands in for libphonenumber's MetadataSource over the default metadata loader.
package androidx.emoji2.text;

import metadata.MetadataLoader;
import phonenumbers.PhoneNumberDefaults;

public final class MetadataSource {
    public final MetadataLoader loader = PhoneNumberDefaults.defaultLoader;

    public MetadataSource(int kind) {
    }
}
