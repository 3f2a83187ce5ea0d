/*
 * Deletes one Data row by id when a() runs. It turns a one-entry "_id" selector into a selection
 * string and argument array, wraps them in a single delete ContentProviderOperation, and applies
 * that batch to the "com.android.contacts" authority through the application's ContentResolver.
 * The first ContentProviderResult is returned, and any failure is rethrown unchanged through
 * sneakyThrow.
 */
package contacts.operations;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract;

import i8.r_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.contacts3.ContactsRepository;

import logging.Logger2;

import h8.e_2;

import app.ui.UiUtils;
import kotlin.collections.ArraysKt;

import y4.b_2;

import t8.a_2;

/**
 * This removes Data rows whose _id equals dataId. _id is the table's key, so at most one row
 * matches and zero matches is not an error.
 */
public final class ContactDeleteOperation implements a_2 {

    public final ContactsRepository helper;
    public final Application application;
    public final long dataId;

    public ContactDeleteOperation(ContactsRepository helper, Application application, long dataId) {
        this.helper = helper;
        this.application = application;
        this.dataId = dataId;
    }

    @Override
    public final Object a() {
        try {

            ContactsRepository logger = Logger2.logger;
            ContactsRepository.logInfo(new Object[0]);

            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

            Uri uri = ContactsContract.Data.CONTENT_URI;

            HashMap selector = r_2.t(new e_2("_id", dataId));

            ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(uri);
            // The selection and selectionArgs both come from the same selector map, so they stay
            // in step when withSelection pairs them below.
            String selection = UiUtils.buildSelection(selector);
            String[] selectionArgs = UiUtils.toValueArray(selector);
            // Log calls; their messages are not passed on
            "ContactsWorker3 deleteValues: selection=".concat(selection);
            ContactsRepository.logInfo();
            "ContactsWorker3 deleteValues: selectionArgs=".concat(b_2.t(selectionArgs));
            ContactsRepository.logInfo();
            builder.withSelection(selection, selectionArgs);
            ContentProviderOperation deleteValues = builder.build();
            operationList.add(deleteValues);
            ContentResolver contentResolver = application.getContentResolver();
            // applyBatch runs the list in order and returns one result per operation. Its checked
            // RemoteException and OperationApplicationException are caught by the Throwable
            // handler below.
            ContentProviderResult[] result = contentResolver.applyBatch("com.android.contacts", operationList);
            // With exactly one operation the array holds one entry, so first() never reaches the
            // empty case that would throw NoSuchElementException.
            return ArraysKt.first(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. T is inferred as
     * RuntimeException at each call site, so the compiler demands no throws clause. It never
     * returns; the caller's "throw" only satisfies flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
