package device.provider;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** Seeds the contacts provider stand-in with contacts-file lines, written into the test's folder (beside its images). */
public final class ContactsSeed {
    public static void seed(TemporaryFolder folder, String... lines) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(lines));
        ContactsProvider.seed(RuntimeEnvironment.getApplication().getContentResolver(), file);
    }
}
