// Stands in for ProfileInstaller's profile verification callback (a change of the profile, and whether to skip it).
package callbacks;

import profile.ProfileInfo;

public interface ProfileCallback {
    void onChanged(ProfileInfo profileInfo, boolean value);

    boolean shouldSkip(ProfileInfo profileInfo);
}
