/*
 * Holds one phone number of a contact as a list item: the number as entered, an optional
 * normalized form, its account and a position index. The stable id is fixed at construction from
 * the id, or from the current time when there is none. equals and hashCode cover id, number,
 * normalized number, account and index; isSameAs compares the same fields except the id. isValid
 * uses libphonenumber to check whether the number parses as a mobile number.
 */
package app.contacts4;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

import app.ui.UiUtils;
import items.ItemModel;
import kotlin.jvm.internal.Intrinsics;
import logging.Logs;

public final class Phone implements ItemModel, ContactItem {
    public final Long id;
    public String number;
    public final String normalizedNumber;
    public final ContactAccount account;
    public final int index;
    public final long stableId;

    // Bit 0x10 of defaultsMask replaces index with 0
    public Phone(
            final Long id,
            final String number,
            final String normalizedNumber,
            final ContactAccount account,
            final int index,
            final int defaultsMask) {
        this.id = id;
        this.number = number;
        this.normalizedNumber = normalizedNumber;
        this.account = account;
        this.index = (defaultsMask & 0x10) != 0 ? 0 : index;
        // Without an id, the stable id is the time at construction, so it stays the same on every
        // call.
        this.stableId = id != null ? id : UiUtils.getCurrentTime();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getPrimaryText() {
        return number;
    }

    @Override
    public void setPrimaryText(final String newText) {
        number = newText;
    }

    @Override
    public long getStableId() {
        return stableId;
    }

    @Override
    public void setSecondaryText(String newText) {
    }

    /**
     * When o is another Phone, number and account must be non-null or this throws; id and
     * normalizedNumber may be null.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o instanceof Phone) {
                Phone other = (Phone) o;
                if (!Intrinsics.areEqual(id, other.id) || !number.equals(other.number) || !Intrinsics.areEqual(normalizedNumber, other.normalizedNumber) || !account.equals(other.account) || index != other.index) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean isSameAs(ItemModel item) {
        if (!(item instanceof Phone)) return false;

        Phone item2 = (Phone) item;
        // Compares fields with null-tolerant checks, so unlike equals it does not throw on a null
        // number or account.
        return Intrinsics.areEqual(item2.normalizedNumber, normalizedNumber) &&
                Intrinsics.areEqual(item2.number, number) &&
                item2.index == index &&
                Intrinsics.areEqual(item2.account, account);
    }

    public final boolean isValid() {
        // A null or empty number is rejected before any parsing.
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // The parsing region is the default locale's country, so a number without a country
            // prefix is read as local to the device locale. Fixed-line and every other number type
            // return false.
            return phoneUtil.getNumberType(phoneUtil.parse(number, Locale.getDefault().getCountry())) == PhoneNumberUtil.PhoneNumberType.MOBILE;
        } catch (Exception ex) {
            final Object[] args = new Object[0];
            // A parse failure is logged with no arguments and reported as not valid.
            Logs.logError(args);
            return false;
        }
    }

    /**
     * Like equals, this needs non-null number and account.
     */
    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + number.hashCode();
        result = 31 * result + (normalizedNumber == null ? 0 : normalizedNumber.hashCode());
        result = 31 * result + account.hashCode();
        result = 31 * result + Integer.hashCode(index);
        // Adding 0 only multiplies the five-field hash by 31.
        result = 31 * result + 0;

        return result;
    }

    @Override
    public String toString() {
        // contactId is always printed as null, since Phone holds no such field.
        return "Phone(id=" + id + ", number=" + number +
                ", normalizedNumber=" + normalizedNumber +
                ", account=" + account +
                ", index=" + index +
                ", contactId=" + null + ")";
    }
}
