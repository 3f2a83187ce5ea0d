/*
 * Runs one of four coroutine bodies picked by kind: showing a toast, loading dock actions for a
 * scope, applying an edited contact to a details view model, or writing a picked image as a raw
 * contact's photo. invoke builds a fresh copy through create and runs that copy's invokeSuspend at
 * once, so the instance held by a launcher is only a template whose fields carry the arguments.
 * The receiver, param1 and param2 fields mean different things per kind, and create and
 * invokeSuspend cast them the same way for each kind.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.compat.DockActions;
import app.contacts.details.EditMode;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.contacts4.RawContactReference;
import kotlin.coroutines.Continuation;
import app.coroutines.impl.CoroutineImpl;
import app.dock.DockAction;
import app.functions.ScopeBlock;
import app.functions.ValueConsumer;
import app.lang.Result.Failure;
import app.lang.Result;
import kotlin.Unit;
import app.photo.ResetPhotoCoroutine;
import app.result.ResultUtils;
import app.strings.StringUtils;

import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * One class serves four jobs chosen by kind: 0 shows a toast, 1 loads dock actions, 2 applies an
 * edited contact, and any other value writes a contact photo.
 */
public final class ContactCoroutine extends CoroutineImpl implements ScopeBlock
{
	/**
	 * Set once by a constructor: 0 toast, 1 dock actions, 2 edited contact, and 3 (or any other
	 * value) photo write; all three switches branch on it.
	 */
	public final int kind;
	/**
	 * Holds a Context for kinds 0 and 1 and a ContactDetailsFragmentViewModel for the other kinds.
	 */
	public final Object receiver;
	/**
	 * Not final because kind 1 fills it after construction: create stores the incoming
	 * CoroutineScope here, and invokeSuspend reads it back as the scope.
	 */
	public Object param1;
	public final Object param2;

	/**
	 * Always builds a kind 1 instance with param1 still null; create assigns the scope later.
	 */
	public ContactCoroutine(Context context, ValueConsumer consumer, Continuation continuation)
	{
		super(2, continuation);
		this.kind = 1;
		this.receiver = context;
		this.param2 = consumer;
	}

	/**
	 * Every branch does the same thing: it copies this template with p1 as the scope and p2 as the
	 * continuation, runs the copy's body synchronously with Unit, and returns Unit whatever the
	 * body returned.
	 */
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		switch(this.kind)
		{
			case 0:
				((ContactCoroutine)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
				return Unit.INSTANCE;
			case 1:
				((ContactCoroutine)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
				return Unit.INSTANCE;
			case 2:
				((ContactCoroutine)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
				return Unit.INSTANCE;
			default:
				((ContactCoroutine)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
				return Unit.INSTANCE;
		}
	}

	/**
	 * Copies the fields into a new instance bound to continuation p2; only kind 1 keeps p1, and
	 * the other kinds ignore it.
	 */
	@Override
	public final Continuation create(Object p1, Continuation p2)
	{
		switch(this.kind)
		{
			case 0:
				// The String and Integer passed here reach the general constructor, which stores
				// them as param1 and param2 with label 0.
				return new ContactCoroutine((Context)receiver, (String)(this.param1), (Integer)(this.param2), p2, 0);
			case 1:
				ContactCoroutine coroutine = new ContactCoroutine((Context)receiver, (ValueConsumer)param2, p2);
				coroutine.param1 = p1;
				return coroutine;
			case 2:
				return new ContactCoroutine((ContactDetailsFragmentViewModel)(this.receiver), (AndroidContact)(this.param1), (Intent)(this.param2), p2, 2);
			default:
				return new ContactCoroutine((ContactDetailsFragmentViewModel)(this.receiver), (Uri)(this.param1), (RawContactReference)(this.param2), p2, 3);
		}
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		switch(this.kind)
		{
			case 0:
			{
				// Rethrows if the coroutine was resumed with a failure before any work starts;
				// each kind begins with this check.
				ResultUtils.throwOnFailure(result);
				Context context = (Context)this.receiver;
				String message = (String)this.param1;
				Integer messageId = (Integer)this.param2;
				// A non-null message wins over messageId, and when both are null nothing is shown
				// or logged.
				if(message != null)
				{
					ContactsRepository.logInfo(new Object[] { "internalShowToast: ".concat(message) });
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
				else if(messageId != null)
				{
					ContactsRepository.logInfo(new Object[] { StringUtils.concat("internalShowToast: ", context.getString(messageId.intValue())) });
					Toast.makeText(context, messageId.intValue(), Toast.LENGTH_SHORT).show();
				}

				return Unit.INSTANCE;
			}
			case 1:
			{
				Job.Key jobKey = Job.Key;
				ValueConsumer valueConsumer = (ValueConsumer)this.param2;
				// This is the scope that create stored from invoke's first argument.
				CoroutineScope scope = (CoroutineScope)this.param1;
				ResultUtils.throwOnFailure(result);
				try
				{
					DockAction[] dockActions = DockActions.loadDockActions((Context)this.receiver);
					// A context with no Job counts as active, so the result is still delivered.
					Job job = (Job)scope.getCoroutineContext().get(jobKey);
					// Deliver only while the collecting job is still active
					if(job != null ? job.isActive() : true)
					{
						valueConsumer.accept(new Result(dockActions));
					}
				}
				catch(Exception exception)
				{
					// A loading error is logged and handed to the consumer as a Failure result
					// instead of escaping the coroutine.
					ContactsRepository.logWarning(new Object[] { exception });
					Job job = (Job)scope.getCoroutineContext().get(jobKey);
					if(job != null ? job.isActive() : true)
					{
						Failure failure = ResultUtils.createFailure(exception);
						valueConsumer.accept(new Result(failure));
					}
				}

				return Unit.INSTANCE;
			}
			case 2:
			{
				ResultUtils.throwOnFailure(result);
				ContactDetailsFragmentViewModel viewModel = (ContactDetailsFragmentViewModel)this.receiver;
				MutableLiveData contactData = viewModel.contact;
				AndroidContact contact = (AndroidContact)this.param1;
				// Publishes the contact and sets its id and EDITION mode on the view model before
				// applyEditResult is called with the intent held in param2.
				contactData.setValue(contact);
				viewModel.contactId = contact.contactId;
				viewModel.mode = EditMode.EDITION;
				viewModel.applyEditResult((Intent)param2);
				return Unit.INSTANCE;
			}
			default:
			{
				ResultUtils.throwOnFailure(result);
				ContactDetailsFragmentViewModel viewModel = (ContactDetailsFragmentViewModel)this.receiver;
				try
				{
					// Writes the picked image as the raw contact's display photo
					Bitmap bitmap = UiUtils.loadScaledBitmap(viewModel.getApp(), (Uri)this.param1, 512);
					// Builds the Contacts provider path RawContacts/<id>/display_photo, which is
					// opened in "rw" mode to receive the photo bytes.
					Uri baseUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, ((RawContactReference)this.param2).id);
					Uri photoUri = Uri.withAppendedPath(baseUri, "display_photo");
					AssetFileDescriptor afd = viewModel.getApp().getContentResolver().openAssetFileDescriptor(photoUri, "rw");
					// When the provider returns no descriptor, the write is skipped, but the
					// bitmap is still recycled and the contact reloaded.
					if(afd != null)
					{
						FileOutputStream fos = afd.createOutputStream();

						ByteArrayOutputStream baos = null;
						byte[] photoData;
						try
						{
							baos = new ByteArrayOutputStream();
							// Compresses to JPEG at quality 75 fully into memory, so the photo
							// stream is written only after compression has finished.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
							photoData = baos.toByteArray();
						}
						catch(Throwable throwable)
						{
							// On a compression failure, the buffer is closed with any close error
							// swallowed, and the original throwable is rethrown.
							if(baos != null)
							{
								try
								{
									baos.close();
								}
								catch(Throwable closeError)
								{
									ResultUtils.createFailure(closeError);
								}
							}
							throw throwable;
						}

						try
						{
							baos.close();
						}
						catch(Throwable closeError)
						{
							ResultUtils.createFailure(closeError);
						}

						fos.write(photoData);
						fos.close();
						afd.close();
					}

					bitmap.recycle();
					// Marks the view model dirty and reloads the contact so the new photo is
					// picked up.
					viewModel.hasPendingChanges = true;
					viewModel.loadContact(true);
				}
				catch(Exception exception)
				{
					// Any failure in the decode, open or write steps is logged and followed by a
					// ResetPhotoCoroutine launched on the IO scope.
					ContactsRepository.logError(new Object[0]);
					UiUtils.createIoScope(new ResetPhotoCoroutine(viewModel, null, 3));
				}

				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * General constructor used by create for kinds 0, 2 and 3; label becomes kind.
	 */
	public ContactCoroutine(Object receiver, Object param1, Object param2, Continuation continuation, int label)
	{
		super(2, continuation);
		this.kind = label;
		this.receiver = receiver;
		this.param1 = param1;
		this.param2 = param2;
	}
}
