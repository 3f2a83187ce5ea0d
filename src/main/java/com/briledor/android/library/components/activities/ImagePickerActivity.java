package com.briledor.android.library.components.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.contacts3.ContactsRepository;
import app.ui.UiUtils;

/**
 * Lets the user pick an image through the system's content picker. Extra "title" names the
 * screen. Returns RESULT_OK with "imageUri" (the picked image) and "imageBitmap" (a small copy of
 * it), or RESULT_CANCELED when nothing readable was picked.
 */
public final class ImagePickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri = data != null ? data.getData() : null;
        setResult(RESULT_CANCELED);
        if (requestCode == 1 && resultCode == RESULT_OK && imageUri != null) {
            try {
                Bitmap imageBitmap = UiUtils.loadScaledBitmap(this, imageUri, 256);
                Intent result = new Intent();
                result.putExtra("imageUri", imageUri);
                result.putExtra("imageBitmap", imageBitmap);
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                ContactsRepository.logWarning(e);
            }
        }
        finish();
    }
}
