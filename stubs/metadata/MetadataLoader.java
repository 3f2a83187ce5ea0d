// Stands in for libphonenumber's MetadataLoader.
package metadata;

public interface MetadataLoader extends com.google.i18n.phonenumbers.MetadataLoader {
}
