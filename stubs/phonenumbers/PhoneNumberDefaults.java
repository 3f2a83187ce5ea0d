// Stands in for libphonenumber's default metadata dependencies (the class-path metadata loader); hands on to libphonenumber.
package phonenumbers;

import com.google.i18n.phonenumbers.metadata.init.ClassPathResourceMetadataLoader;

import metadata.MetadataLoader;

public final class PhoneNumberDefaults {
    public static final MetadataLoader defaultLoader = new ClassPathResourceMetadataLoader()::loadMetadata;
}
