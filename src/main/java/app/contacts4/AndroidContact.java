/*
 * In-memory model of one contact: ids, lookup key, name record, favourite flag, emails, phones,
 * optional address, photo and note, account actions, and the raw-contact references that tie it to
 * accounts. The constructor applies a defaults bit mask, and callers then fill the mutable lists
 * and fields. equals and hashCode cover every field except stableId, which is fixed at
 * construction. findWritableRawContact picks the first reference in an editable account.
 * bindAvatar draws the contact into a ContactIconView, preferring a thumbnail, then a full photo,
 * then a coloured letter tile or a generic icon.
 */
package app.contacts4;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.UiUtils;

import app.widgets.ScrollItem;

import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.ContactIconView;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import items.ItemModel;

import support.LogArgs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public final class AndroidContact
        implements ItemModel, ScrollItem {
    /**
     * Taken once from the id, or from UiUtils.getCurrentTime() when the id is null, so later
     * changes to contactId do not move the item's stable id.
     */
    public final Long stableId;
    /**
     * Each entry links one raw contact to its account; findWritableRawContact scans the entries in
     * list order.
     */
    public final List rawContactReferences;
    public final ArrayList accountActions;
    public final List emails;
    public final String lookupKey;
    public final Boolean inVisibleGroup;
    public boolean isFavorite;
    public Address address;
    public Long contactId;
    /**
     * phones may be replaced as a whole, unlike emails, and both take part in equals and hashCode.
     */
    public List phones;
    public Note note;
    public NameItem names;
    public Photo photo;

    /**
     * defaults is a bit mask: 1 clears id, 2 clears lookupKey, 4 clears names and 8 forces
     * isFavorite to false. 0x10 replaces emails with a new list and 2048 clears inVisibleGroup.
     * When 0x10 is clear, emails must be non-null because hashCode calls emails.hashCode().
     * Phones, actions and references always start empty; address, photo and note start null.
     */
    public AndroidContact(Long id, String lookupKey, NameItem names, boolean isFavorite, ArrayList emails, Boolean inVisibleGroup, int defaults) {
        if ((defaults & 1) != 0) id = null;
        // With bit 0x10 set, the emails argument is ignored even when it is non-null.
        List emailAddresses = (defaults & 0x10) != 0 ? new ArrayList() : emails;
        ArrayList phoneNumbers = new ArrayList();
        ArrayList accountActions = new ArrayList();
        ArrayList rawReferences = new ArrayList();
        lookupKey = (defaults & 2) != 0 ? null : lookupKey;
        names = (defaults & 4) != 0 ? null : names;
        isFavorite = (defaults & 8) != 0 ? false : isFavorite;
        inVisibleGroup = (defaults & 2048) != 0 ? null : inVisibleGroup;
        this.contactId = id;
        this.lookupKey = lookupKey;
        this.names = names;
        this.isFavorite = isFavorite;
        this.emails = emailAddresses;
        this.phones = phoneNumbers;
        this.address = null;
        this.photo = null;
        this.note = null;
        this.accountActions = accountActions;
        this.rawContactReferences = rawReferences;
        this.inVisibleGroup = inVisibleGroup;
        // For example, id 42 gives stable id 42. A null id, or bit 1 set, uses the current time
        // value instead.
        this.stableId = id == null ? UiUtils.getCurrentTime() : id;
    }

    @Override
    public final long getStableId() {
        return this.stableId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AndroidContact)) return false;
        AndroidContact other = (AndroidContact) obj;
        // Every field except stableId is compared, so two contacts with equal data built with a
        // null id at different times are equal yet can have different stable ids.
        if (!Intrinsics.areEqual(this.contactId, other.contactId)) return false;
        if (!Intrinsics.areEqual(this.lookupKey, other.lookupKey)) return false;
        if (!Intrinsics.areEqual(this.names, other.names)) return false;
        if (this.isFavorite != other.isFavorite) return false;
        if (!Intrinsics.areEqual(this.emails, other.emails)) return false;
        if (!Intrinsics.areEqual(this.phones, other.phones)) return false;
        if (!Intrinsics.areEqual(this.address, other.address)) return false;
        if (!Intrinsics.areEqual(this.photo, other.photo)) return false;
        if (!Intrinsics.areEqual(this.note, other.note)) return false;
        if (!Intrinsics.areEqual(this.accountActions, other.accountActions)) return false;
        if (!Intrinsics.areEqual(this.rawContactReferences, other.rawContactReferences))
            return false;
        return Intrinsics.areEqual(this.inVisibleGroup, other.inVisibleGroup);
    }

    @Override
    public final boolean isSameAs(ItemModel other) {
        Intrinsics.checkNotNullParameter(other, "item");
        // Delegates to full equality, so a change to any field makes the item differ.
        return other instanceof AndroidContact && other.equals(this);
    }

    @Override
    public final int hashCode() {
        Long contactId = this.contactId;
        // Must stay in step with equals. emails, phones, accountActions and rawContactReferences
        // are dereferenced without null checks. The lists are mutable, so a contact used as a hash
        // key must not be edited while it is stored.
        int result = (contactId == null ? 0 : contactId.hashCode()) * 31;
        String lookupKey = this.lookupKey;
        result = (result + (lookupKey == null ? 0 : lookupKey.hashCode())) * 31;
        NameItem names = this.names;
        result = HashCodes.mixBoolean((result + (names == null ? 0 : names.hashCode())) * 31, 31, this.isFavorite);
        result = (this.emails.hashCode() + result) * 31;
        result = (this.phones.hashCode() + result) * 31;
        Address address = this.address;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        Photo photo = this.photo;
        result = (result + (photo == null ? 0 : photo.hashCode())) * 31;
        Note note = this.note;
        result = (result + (note == null ? 0 : note.hashCode())) * 31;
        result = (this.accountActions.hashCode() + result) * 31;
        result = (this.rawContactReferences.hashCode() + result) * 31;
        Boolean inVisibleGroup = this.inVisibleGroup;
        return result + (inVisibleGroup != null ? inVisibleGroup.hashCode() : 0);
    }

    /**
     * Returns the first reference, in list order, whose account is not read-only. Returns null
     * when the list is empty or every account is read-only.
     */
    public final RawContactReference findWritableRawContact() {
        for (Object next : this.rawContactReferences) {
            RawContactReference reference = (RawContactReference) next;
            if (!reference.contactAccount.readOnly) {
                return reference;
            }
        }
        return null;
    }

    public final boolean hasWritableRawContact() {
        return findWritableRawContact() != null;
    }

    public final void bindAvatar(ContactIconView contactIconView) {
        // The image is cleared first, so a reused view does not keep the previous contact's
        // picture unless one of the branches below sets a new one.
        ImageView imageView = contactIconView.imageView;
        if (imageView != null) {
            imageView.setImageResource(0);
        }
        Photo photo = this.photo;
        // The tile path is taken when there is no photo, or when the photo has no uri, no
        // thumbnail and no bitmap.
        if (photo == null || (photo.uri == null && photo.thumbnailUri == null && photo.bitmap == null)) {
            NameItem nameItem = this.names;
            String displayNamePrimary = nameItem != null ? nameItem.getDisplayNamePrimary() : null;
            // With no display name or no lookup key, nothing is drawn beyond the cleared image, and
            // the initials of an earlier bind are hidden.
            contactIconView.textView.setVisibility(View.GONE);
            if (displayNamePrimary != null) {
                String lookupKey = this.lookupKey;
                if (lookupKey != null) {
                    String displayName = this.names != null ? this.names.getDisplayNamePrimary() : null;
                    // letter_tile_colors must have at least seven entries, because index 6 is read
                    // as the fallback colour.
                    int[] intArray = contactIconView.getContext().getResources().getIntArray(R.array.letter_tile_colors);
                    int color = intArray[6];
                    if (!TextUtils.isEmpty(lookupKey)) {
                        // Colour index is abs(hashCode) modulo the array length. For example, a
                        // key hashing to -17 with 8 colours picks index 1, so the same key always
                        // gets the same colour.
                        color = intArray[Math.abs(lookupKey.hashCode()) % intArray.length];
                    }
                    String upperCase = "?";
                    // The name is upper-cased with the default locale. An empty name leaves "?",
                    // which falls to the generic-icon branch below.
                    if (!TextUtils.isEmpty(displayName)) {
                        Intrinsics.checkNotNull(displayName);
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String upperCase2 = displayName.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                        upperCase = upperCase2;
                    }
                    char charAt = upperCase.charAt(0);
                    // '[' follows 'Z', so only plain ASCII A to Z pass. Any other first character,
                    // such as a digit, an accented letter or "?", gets the generic icon on a
                    // coloured rounded background.
                    if ('A' <= charAt && charAt < '[') {
                        TextView textView = contactIconView.textView;
                        Intrinsics.checkNotNull(textView);
                        textView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        String initials = null;
                        if (!TextUtils.isEmpty(upperCase)) {
                            // Initials are the first letter of each of the first two
                            // space-separated words, or of the single word. For example, "AB CD
                            // EF" gives "AC" and "AB" gives "A".
                            StringTokenizer stringTokenizer = new StringTokenizer(upperCase, " ");
                            if (stringTokenizer.countTokens() >= 2) {
                                String nextToken = stringTokenizer.nextToken();
                                Intrinsics.checkNotNullExpressionValue(nextToken, "nextToken(...)");
                                String substring = nextToken.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                String nextToken2 = stringTokenizer.nextToken();
                                Intrinsics.checkNotNullExpressionValue(nextToken2, "nextToken(...)");
                                String substring2 = nextToken2.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                                initials = substring.concat(substring2);
                            } else {
                                String nextToken3 = stringTokenizer.nextToken();
                                Intrinsics.checkNotNullExpressionValue(nextToken3, "nextToken(...)");
                                String substring3 = nextToken3.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                                initials = substring3;
                            }
                        }
                        textView.setVisibility(View.VISIBLE);
                        Intrinsics.checkNotNull(imageView);
                        imageView.setVisibility(View.GONE);
                        textView.setText(initials);
                        return;
                    }
                    Intrinsics.checkNotNull(imageView);
                    imageView.setBackground(contactIconView.getContext().getDrawable(R.drawable.rounded_corners));
                    imageView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    TextView textView2 = contactIconView.textView;
                    Intrinsics.checkNotNull(textView2);
                    textView2.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.common_contact_icon);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // On the photo path, a non-empty thumbnail Uri wins and is loaded through setImageUri.
        Uri uri = photo.thumbnailUri;
        if (uri == null ? false : !TextUtils.isEmpty(uri.toString())) {
            Photo photo2 = this.photo;
            contactIconView.setImageUri(photo2 != null ? photo2.thumbnailUri : null);
            return;
        }
        Photo photo3 = this.photo;
        Uri fullUri = photo3 != null ? photo3.uri : null;

        boolean hasFullUri = fullUri != null && !TextUtils.isEmpty(fullUri.toString());

        // The full-size photo is only loaded on devices with enough memory.
        if (hasFullUri) {
            ActivityManager activityManager = (ActivityManager) contactIconView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.isLowRamDevice();
            activityManager.getMemoryClass();
            Object[] logArgs = new Object[0];
            Logger2.INSTANCE.getClass();
            LogArgs.consume(logArgs);
            // The full photo is loaded only when the device is not low-RAM and its memory class is
            // above 64 MB. Otherwise the view keeps the image cleared at the start.
            if (!activityManager.isLowRamDevice() && activityManager.getMemoryClass() > 64) {
                Photo photo4 = this.photo;
                contactIconView.setImageUri(photo4 != null ? photo4.uri : null);
            }
        }
    }

    @Override
    public final String toString() {
        Long l = this.contactId;
        String str = this.lookupKey;
        NameItem nameItem = this.names;
        boolean z = this.isFavorite;
        List list = this.emails;
        List list2 = this.phones;
        Address address = this.address;
        Photo photo = this.photo;
        Note note = this.note;
        ArrayList arrayList = this.accountActions;
        List list3 = this.rawContactReferences;
        Boolean bool = this.inVisibleGroup;
        StringBuilder sb = new StringBuilder("AndroidContact2(id=");
        sb.append(l);
        sb.append(", lookupKey=");
        sb.append(str);
        sb.append(", names=");
        sb.append(nameItem);
        sb.append(", isFavorite=");
        sb.append(z);
        sb.append(", emails=");
        sb.append(list);
        sb.append(", phones=");
        sb.append(list2);
        sb.append(", address=");
        sb.append(address);
        sb.append(", photo=");
        sb.append(photo);
        sb.append(", note=");
        sb.append(note);
        sb.append(", accountActions=");
        sb.append(arrayList);
        sb.append(", rawContactReferences=");
        sb.append(list3);
        sb.append(", inVisibleGroup=");
        sb.append(bool);
        sb.append(")");
        return sb.toString();
    }
}
