/*
 * Coroutine body that adopts a newly created contact into the details view model, then applies up
 * to four field values as if each had come back from the edit screen. It first sets the contact,
 * its id and EDITION mode on the view model. Then, for name, email, phone and address in that
 * order, it builds a DetailItem of the matching AddFieldType, makes it the editing item, and
 * passes applyEditResult an Intent holding the value. Null values are skipped, while an empty
 * string is still applied.
 */
package app.contacts.details;

import android.content.Intent;

import app.contacts.detail.AddFieldItem;
import app.contacts.detail.AddFieldType;
import app.contacts.detail.DetailItem;
import app.contacts4.AndroidContact;

import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import app.contacts.loader.v_2;
import kotlin.Unit;

public final class SaveContactDetailsJob extends m8.i_2 implements t8.p_2 {
    public final ContactDetailsFragmentViewModel viewModel;
    public final AndroidContact contact;
    public final String name;
    public final String email;
    public final String phone;
    public final String address;

    /**
     * The fields are captured once, and k copies them into a new instance for each continuation.
     */
    public SaveContactDetailsJob(ContactDetailsFragmentViewModel viewModel, AndroidContact contact, String name, String email, String phone, String address, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.contact = contact;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
    }

    @Override
    public final kotlin.coroutines.Continuation k(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveContactDetailsJob(this.viewModel, this.contact, this.name, this.email, this.phone, this.address, continuation);
    }

    @Override
    public final java.lang.Object h(java.lang.Object scope, java.lang.Object continuation) {
        // Builds a new instance bound to the given continuation and runs the body on that
        // instance, with Unit as the input.
        SaveContactDetailsJob job = (SaveContactDetailsJob) k((v_2) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.o(unit);
        return unit;
    }

    @Override
    public final java.lang.Object o(java.lang.Object obj) {
        y4.b_2.q(obj);
        ContactDetailsFragmentViewModel viewModel = this.viewModel;
        viewModel.contact.setValue(this.contact);
        // The contact, its id and the mode are all set before any field is applied, so the field
        // updates below run with the view model already in EDITION.
        viewModel.contactId = this.contact.contactId;
        viewModel.mode = EditMode.EDITION;
        String nameValue = this.name;

        if (nameValue != null) {
            AddFieldItem addFieldItem = new AddFieldItem(AddFieldType.Names);
            DetailItem detailItem = new DetailItem();
            detailItem.child = addFieldItem;
            // Each block assigns editingItem before calling applyEditResult, and the next block
            // overwrites it. After the method, editingItem holds the item for the last non-null
            // field.
            viewModel.editingItem = detailItem;
            Intent intent = new Intent();
            intent.putExtra("resultText1", nameValue);
            // resultText2 is always blank, and only resultText1 carries the value.
            intent.putExtra("resultText2", "");
            viewModel.applyEditResult(intent);
        }
        String emailValue = this.email;
        if (emailValue != null) {
            AddFieldItem addFieldItem2 = new AddFieldItem(AddFieldType.Email);
            DetailItem detailItem2 = new DetailItem();
            detailItem2.child = addFieldItem2;
            viewModel.editingItem = detailItem2;
            Intent intent2 = new Intent();
            intent2.putExtra("resultText1", emailValue);
            intent2.putExtra("resultText2", "");
            viewModel.applyEditResult(intent2);
        }
        String phoneValue = this.phone;
        if (phoneValue != null) {
            AddFieldItem addFieldItem3 = new AddFieldItem(AddFieldType.Phone);
            DetailItem detailItem3 = new DetailItem();
            detailItem3.child = addFieldItem3;
            viewModel.editingItem = detailItem3;
            Intent intent3 = new Intent();
            intent3.putExtra("resultText1", phoneValue);
            intent3.putExtra("resultText2", "");
            viewModel.applyEditResult(intent3);
        }
        String addressValue = this.address;
        if (addressValue != null) {
            AddFieldItem addFieldItem4 = new AddFieldItem(AddFieldType.Address);
            DetailItem detailItem4 = new DetailItem();
            detailItem4.child = addFieldItem4;
            viewModel.editingItem = detailItem4;
            Intent intent4 = new Intent();
            intent4.putExtra("resultText1", addressValue);
            intent4.putExtra("resultText2", "");
            viewModel.applyEditResult(intent4);
        }

        return Unit.INSTANCE;
    }
}
