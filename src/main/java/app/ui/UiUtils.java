/*
 * Static helpers shared by the UI layer: SQL selection building from a map, dp conversion, scaled
 * and EXIF-rotated bitmap loading, permission request bookkeeping in shared preferences, toasts
 * that defer to a coroutine when called off the main thread, fade animations, and launching blocks
 * on default or IO dispatchers. Permission state moves between saveBlockedPermissions, which
 * records permanently denied permissions, and requestPermissionsIfNeeded, which skips those when
 * deciding whether to ask again or open the app's settings page. ContactCoroutine and
 * ContactsTaskCoroutine are started through createIoScope.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import android.app.Activity;
import app.collections.CollectionUtils;
import androidx.core.content.ContextCompat;
import app.contacts.ContactLauncher;
import app.contacts.loader.ContactsTaskCoroutine;
import app.contacts.loader.ContextFactory;
import kotlinx.coroutines.CoroutineStart;
import app.contacts.loader.DefaultDispatchers;
import app.contacts.loader.Deferred;
import app.contacts3.ContactsRepository;
import app.coroutines.ContinuationInterceptorKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import app.dispatch.IoDispatchers;
import app.functions.ScopeBlock;
import app.lang.IndexPair;
import app.media.ExifInterface;
import app.net.tls.ViewUtils;
import kotlinx.coroutines.CoroutineDispatcher;
import app.scheduling.Dispatchers;
import app.strings.StringUtils;
import app.text.Strings;
import app.time.Clock;
import app.util.DeferredKt;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class UiUtils
{
	/**
	 * Fixed table of string pairs, each built from an account-type string and a short label.
	 */
	public static final IndexPair[] knownAccounts = new IndexPair[]{
		new IndexPair("Local Phone Account", "Phone"),
		new IndexPair("com.android.localphone", "Local"),
		new IndexPair("Local Phone Account", "Local"),
		new IndexPair("Local Phone Account", "Local"),
		new IndexPair("sprd.com.android.account.phone", "Phone"),
		new IndexPair("Local Phone Account", "Tablet"),
		new IndexPair("com.android.contacts", "DEVICE"),
	};

	/**
	 * Produces "k1=? AND k2=? AND …" with one placeholder per key; an empty map yields an empty
	 * string.
	 */
	public static String buildSelection(HashMap<String, ?> conditions)
	{
		int nConditions = conditions.size();
		String[] keys = new String[nConditions];

		int i = 0;
		// Key order comes from the map's entry iteration, which toValueArray repeats, so
		// placeholders and values line up as long as the map is unchanged between the two calls.
		for(Iterator<? extends Map.Entry<String, ?>> it = conditions.entrySet().iterator(); it.hasNext();)
		{
			keys[i++] = it.next().getKey();
		}

		StringBuilder builder = new StringBuilder();
		for(
				int j = 0, k = 0;
				j < nConditions;
				j++
			)
		{
			k = j;
			builder.append(keys[j]);
			builder.append("=?");
			if(k < nConditions - 1)
			{
				builder.append(" AND ");
			}
		}

		return builder.toString();
	}

	/**
	 * Converts each value with toString in entry order, so a null value throws a
	 * NullPointerException.
	 */
	public static String[] toValueArray(HashMap<String, ?> conditions)
	{
		String[] result = new String[conditions.size()];
		int i = 0;
		for(Iterator<? extends Map.Entry<String, ?>> it = conditions.entrySet().iterator(); it.hasNext();)
		{
			result[i] = it.next().getValue().toString();
			i++;
		}

		return result;
	}

	/**
	 * Shared launcher that requestPermissionsIfNeeded uses to open the app settings page.
	 */
	public static final ContactLauncher permissionHelper = new ContactLauncher();

	/**
	 * Scales by the display density; for example, 16 dp at density 2.0 gives 32.0 px.
	 */
	public static float dpToPx(Context context, int dp)
	{
		Resources resources = context.getResources();
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dp,
				resources.getDisplayMetrics()
		);
	}

	/**
	 * Reads the image bounds in a first pass, then decodes with a power-of-two sample size, then
	 * applies EXIF rotation. Any failure, checked ones included, is rethrown unchanged through
	 * rethrowUnchecked.
	 */
	public static Bitmap loadScaledBitmap(ContextWrapper contextWrapper, Uri uri, int maxSize)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// A scheme is needed because it picks file access over the ContentResolver.
			if(uri.getScheme() == null)
			{
				throw new Exception("Uri scheme null");
			}
			if(Strings.startsWith(uri.getScheme(), "file", false))
			{
				BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
			}
			else
			{
				InputStream inputStream = contextWrapper.getContentResolver().openInputStream(uri);
				try
				{
					BitmapFactory.decodeStream(inputStream, null, options);
				}
				catch (Throwable throwable)
				{
					ViewUtils.closeQuietly(inputStream, throwable);
					throw throwable;
				}
				ViewUtils.closeQuietly(inputStream, null);
			}

			int width = options.outWidth;
			int height = options.outHeight;
			int inSampleSize = 1;
			Point actualSize = new Point(width, height);

			// Halve the size until one side falls below maxSize
			while (actualSize.x / inSampleSize >= maxSize && actualSize.y / inSampleSize >= maxSize)
			{
				inSampleSize *= 2;
			}

			Bitmap bitmap;
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			if(Strings.startsWith(uri.getScheme(), "file", false)) {
				bitmap = BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
			} else {
				InputStream inputStream = contextWrapper.getContentResolver().openInputStream(uri);
				try {
					bitmap = BitmapFactory.decodeStream(inputStream, null, options);
					// A null decode from a content stream fails here; the file branch is checked
					// after the EXIF step.
					Objects.requireNonNull(bitmap);
				}
				catch (Throwable throwable) {
					ViewUtils.closeQuietly(inputStream, throwable);
					throw throwable;
				}
				ViewUtils.closeQuietly(inputStream, null);
			}
			ExifInterface exif = null;

			if(uri.getScheme() != null && Strings.startsWith(uri.getScheme(), "file", false))
			{
				boolean debug = ExifInterface.m;
				exif = new ExifInterface(new File(uri.getPath()).getAbsolutePath());
			}
			else
			{
				// The EXIF data needs a third, separate stream because the decode stream was
				// already closed.
				InputStream stream = contextWrapper.getContentResolver().openInputStream(uri);
				if (stream != null)
				{
					try
					{
						exif = new ExifInterface(stream);
					}
					catch (Throwable throwable)
					{
						ViewUtils.closeQuietly(stream, throwable);
						throw throwable;
					}
					stream.close();
				}
			}

			Integer orientation = null;
			if (exif != null) {
				orientation = exif.c();
			}

			// Rotate according to the EXIF orientation
			int rotationDegree = 0;
			// EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees; any other value,
			// including mirrored ones, leaves the bitmap as decoded.
			if(orientation != null && orientation == 6) {
				rotationDegree = 90;
			} else if(orientation != null && orientation == 3) {
				rotationDegree = 180;
			} else if(orientation != null && orientation == 8) {
				rotationDegree = 270;
			}

			if(rotationDegree != 0)
			{
				Objects.requireNonNull(bitmap);
				Matrix matrix = new Matrix();
				matrix.postRotate(rotationDegree);
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// createBitmap can return its source, so the source is recycled only when a new
				// bitmap was made.
				if(!rotatedBitmap.equals(bitmap))
				{
					bitmap.recycle();
				}

				return rotatedBitmap;
			}
			else
			{
				Objects.requireNonNull(bitmap);
				return bitmap;
			}
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * A denied permission whose rationale is no longer offered is treated as blocked; these are
	 * merged with the stored set and written with a synchronous commit.
	 */
	public static void saveBlockedPermissions(Activity activity, String[] permissions, int[] grantResults)
	{
		ArrayList<String> blockedPermissions = new ArrayList<String>();
		int i = 0;
		for (int count = permissions.length; i < count; ++i)
		{
			String permission = permissions[i];
			if(grantResults[i] == PackageManager.PERMISSION_DENIED && !activity.shouldShowRequestPermissionRationale(permission))
			{
				blockedPermissions.add(permission);
			}
		}

		// When nothing new is blocked, the preferences are left untouched.
		if(!blockedPermissions.isEmpty())
		{
			SharedPreferences sharedPreferences = activity.getSharedPreferences("com.briledor.android.library.askpermissions", Context.MODE_PRIVATE);
			Set<String> storedBlockedPermissions = sharedPreferences.getStringSet("blockedPermissions", null);
			if (storedBlockedPermissions != null)
			{
				for(String permission : storedBlockedPermissions)
				{
					if(!blockedPermissions.contains(permission))
					{
						blockedPermissions.add(permission);
					}
				}
			}

			sharedPreferences.edit().putStringSet("blockedPermissions", CollectionUtils.toSet(blockedPermissions)).commit();
		}
	}

	/**
	 * Polynomial hash with base 3 that wraps on overflow; for example, "ab" gives 97, then 3*97+98
	 * = 389, and null or "" gives 0.
	 */
	public static long stringHash(String s)
	{
		long h = 0;
		if(TextUtils.isEmpty(s))
		{
			return h;
		}

		char[] val = s.toCharArray();
		for(int i = 0; i < val.length; i++)
		{
			h = 3 * h + val[i];
		}

		return h;
	}

	/**
	 * The intent is changed in place with NEW_TASK so the start also works from a non-Activity
	 * context; any exception is logged and reported as false.
	 */
	public static boolean startActivitySafely(Context ctx, Intent intent)
	{
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try
		{
			ctx.startActivity(intent);
			return true;
		}
		catch (Exception exception)
		{
			ContactsRepository.logError(new Object[0]);
			return false;
		}
	}

	/**
	 * Starts the block at once on the dispatcher from Dispatchers.p and returns the running
	 * Deferred without waiting; it differs from createIoScope only in that dispatcher and in the
	 * label 0 given to ScopeBlockCoroutine.
	 */
	public static final Deferred createDefaultScope(ScopeBlock block)
	{
		CoroutineContext dispatcher = Dispatchers.p;
		ScopeBlockCoroutine coroutine = new ScopeBlockCoroutine(block, null, 0);
		CoroutineContext combined = ContextFactory.combine(EmptyCoroutineContext.INSTANCE, dispatcher, true);
		CoroutineDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
		// Falls back to the default dispatcher when the context has no interceptor
		CoroutineContext context = combined != defaultDispatcher && combined.get(ContinuationInterceptorKey.INSTANCE) == null
				? combined.plus(defaultDispatcher)
				: combined;
		Deferred deferred = new Deferred(context, true, 1);
		deferred.start(CoroutineStart.DEFAULT, deferred, coroutine);
		return deferred;
	}

	/**
	 * Same start-up as createDefaultScope but on the IO dispatcher with label 1; the photo reset
	 * and off-main-thread toasts go through here.
	 */
	public static final Deferred createIoScope(ScopeBlock block)
	{
		CoroutineContext dispatcher = IoDispatchers.IO;
		ScopeBlockCoroutine coroutine = new ScopeBlockCoroutine(block, null, 1);
		CoroutineContext combined = ContextFactory.combine(EmptyCoroutineContext.INSTANCE, dispatcher, true);
		CoroutineDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
		// Falls back to the default dispatcher when the context has no interceptor
		CoroutineContext context = combined != defaultDispatcher && combined.get(ContinuationInterceptorKey.INSTANCE) == null
				? combined.plus(defaultDispatcher)
				: combined;
		Deferred deferred = new Deferred(context, true, 1);
		deferred.start(CoroutineStart.DEFAULT, deferred, coroutine);
		return deferred;
	}

	public static Long getCurrentTime()
	{
		return Clock.SYSTEM.now();
	}

	/**
	 * Asks for the whole permissions array as soon as one entry is neither recorded as blocked nor
	 * granted; a null context does nothing.
	 */
	public static void requestPermissionsIfNeeded(androidx.fragment.app.Fragment fragment, int requestId, String... permissions)
	{
		Context ctx = fragment.getContext();
		if(ctx != null)
		{
			String[] requested = Arrays.copyOf(permissions, permissions.length);

			for(int i = 0, count = requested.length; i < count; ++i)
			{
				String permission = requested[i];
				SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.briledor.android.library.askpermissions", Context.MODE_PRIVATE);
				Set<String> blockedPermissions = sharedPreferences.getStringSet("blockedPermissions", null);
				// A result of 0 from checkSelfPermission means the permission is granted, so only
				// ungranted entries trigger a request.
				if((blockedPermissions == null || !blockedPermissions.contains(permission)) && ContextCompat.checkSelfPermission(ctx, permission) != 0)
				{
					if(fragment.getHost() == null)
					{
						// requestPermissions needs a host, so a detached fragment throws instead
						// of sending the request.
						throw new IllegalStateException(DeferredKt.concat("Fragment ", fragment, " not attached to Activity"));
					}
					fragment.requestPermissions(permissions, requestId);
					return;
				}
			}

			// Every permission is granted or blocked: open the app's settings page
			String packageName = ctx.getPackageName();
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.parse("package:" + packageName));
			ContactLauncher.startActivityWithTransition(permissionHelper, ctx, intent, 24);
		}
	}

	/**
	 * Both lengths come from value, so the check always passes for a real string and the cursor
	 * ends up after the last character.
	 */
	public static void setTextKeepCursor(EditText editText, String value)
	{
		int position = value.length();
		editText.setText(value);
		int newPosition = value.length();
		if(position >= 0 && position <= newPosition)
		{
			editText.setSelection(position);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable it) throws T
	{
		throw (T) it;
	}

	/**
	 * Fade-in sets VISIBLE first so the view draws during the 300 ms animation, while fade-out
	 * keeps it visible until the listener applies INVISIBLE or GONE at the end.
	 */
	public static void animateVisibility(int visibility, View... views)
	{
		Log.d("UiUtils", "animate=true");
		for(View view : views)
		{
			if(visibility != View.INVISIBLE && visibility != View.GONE)
			{
				view.setVisibility(View.VISIBLE);
				view.animate()
					.alphaBy(0.0F)
					.alpha(1.0F)
					.setDuration(300L)
					.setListener(new com.google.android.material.timepicker.e_2(view));
			}
			else
			{
				view.animate()
					.alphaBy(1.0F)
					.alpha(0.0F)
					.setDuration(300L)
					.setListener(new VisibilityAnimatorListener(view, visibility));
			}
		}
	}

	/**
	 * Off the main thread, the toast is handed to a kind 0 ContactCoroutine through createIoScope;
	 * on it, it is shown directly, with message taking priority over messageId.
	 */
	public static void internalShowToast(Context context, String message, Integer messageId)
	{
		if(context != null && !Objects.equals(context.getMainLooper().getThread(), Thread.currentThread())) {
			createIoScope(new ContactCoroutine(context, message, messageId, null, 0));
		} else if(context != null) {
			if(message != null) {
				ContactsRepository.logInfo(new Object[] { "internalShowToast: " + message });
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			} else if(messageId != null) {
				ContactsRepository.logInfo(new Object[] { StringUtils.concat("internalShowToast: ", context.getString(messageId.intValue())) });
				Toast.makeText(context, messageId.intValue(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * mask bit 2 drops message and bit 4 drops messageId; for example, mask 6 clears both, so
	 * nothing is shown.
	 */
	public static void showToast(Context context, String message, Integer messageId, int mask)
	{
		if((mask & 2) != 0)
		{
			message = null;
		}

		if((mask & 4) != 0)
		{
			messageId = null;
		}

		internalShowToast(context, message, messageId);
	}

	/**
	 * Runs a ContactsTaskCoroutine with the LiveData and callback on the IO scope and does not
	 * keep the returned Deferred.
	 */
	public static final void launchInScope(MutableLiveData ctx, Object callback)
	{
		createIoScope(new ContactsTaskCoroutine(ctx, callback, null));
	}
}
