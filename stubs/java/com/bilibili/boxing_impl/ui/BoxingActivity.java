// Replacement for boxing-impl's BoxingActivity, which isn't served: a picker that lists the image
// files (jpg, jpeg, png) under the device's DCIM and Pictures folders, newest first. A tap returns
// the image as an ImageMedia; with a crop option the image is first copied to the crop destination
// and that copy is returned.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class BoxingActivity extends Activity implements AdapterView.OnItemClickListener {

    private final List<File> mImages = new ArrayList<>();
    private BoxingConfig mConfig;
    private int mThumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        mThumbSize = (int) (48 * getResources().getDisplayMetrics().density);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, mImages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                File image = getItem(position);
                row.setText(image.getName());
                row.setCompoundDrawablePadding(mThumbSize / 4);
                row.setCompoundDrawables(thumbnail(image), null, null, null);
                return row;
            }
        });
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File image = mImages.get(position);
        BoxingCropOption cropOption = mConfig == null ? null : mConfig.getCropOption();
        if (cropOption != null) {
            File destination = new File(cropOption.getDestination().getPath());
            try {
                // The picked file is copied unchanged and no crop screen is shown, unlike Boxing,
                // where a crop option lets the user crop the image and writes the cropped result
                // to this destination.
                copy(image, destination);
            } catch (IOException e) {
                Toast.makeText(this, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                return;
            }
            image = destination;
        }
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(image.getAbsolutePath()));
        setResult(RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        finish();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mImages.add(file);
            }
        }
    }

    /** A small copy of the image, or the configured placeholder when it can't be decoded. */
    private Drawable thumbnail(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= mThumbSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        Drawable drawable;
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
        } else if (mConfig != null && mConfig.getMediaPlaceHolderRes() != 0) {
            drawable = getResources().getDrawable(mConfig.getMediaPlaceHolderRes());
        } else {
            return null;
        }
        drawable.setBounds(0, 0, mThumbSize, mThumbSize);
        return drawable;
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (Source in = Okio.source(from); BufferedSink out = Okio.buffer(Okio.sink(to))) {
            out.writeAll(in);
        }
    }
}
