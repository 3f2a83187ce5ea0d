// Stands in for Crashlytics' MetaDataStore over its file store.
package k5;

public final class g {
    public g(o5.b_2 fileStore) {
    }
}
