/* Stub: small replacement for the imageutil picker library (not served by any registry), written from the app's calls. */
package com.yiqihudong.imageutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yiqihudong.imageutil.callback.SelectPicCallback;
import com.yiqihudong.imageutil.view.ImageCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE),
 * started from a headless fragment added to the caller's FragmentActivity, and hands back local
 * file paths (picked content is copied into the app's cache). A cancelled pick calls nothing.
 */
public class ImageSelectedHelper {

    private static final String TAG = "ImageSelectedHelper";
    private static final String FRAGMENT_TAG = "com.yiqihudong.imageutil.ResultFragment";
    private static final int CROP_MAX_SIDE = 1080;
    private static String providerAuth;
    private static int fileCounter;

    /** The FileProvider authority used for the camera's full-size output file. */
    public static void initProviderAuth(Context context, String auth) {
        providerAuth = auth;
    }

    public static void selectSinglePic(Context context, ImageCropCallback callback) {
        selectSinglePic(context, false, callback);
    }

    /** One image; with crop, the centre square of it (at most 1080 px a side) is saved and handed back. */
    public static void selectSinglePic(Context context, final boolean crop, final ImageCropCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        start(context, intent, (ctx, data) -> {
            Uri uri = data == null ? null : data.getData();
            String path = uri == null ? null : toLocalFile(ctx, uri);
            if (path != null && crop) {
                path = cropSquare(ctx, path);
            }
            if (path != null) {
                callback.call(path);
            }
        });
    }

    /** Up to max images. */
    public static void selectMutiplePic(Context context, final int max, final SelectPicCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        start(context, intent, (ctx, data) -> {
            if (data == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = paths.size() < max && uri != null ? toLocalFile(ctx, uri) : null;
                if (path != null) {
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                callback.selectPic(paths);
            }
        });
    }

    /**
     * Takes a photo. With a FileProvider declared for the authority given to initProviderAuth
     * (covering the cache directory), the camera writes the full-size file; otherwise the
     * camera's thumbnail bitmap is saved.
     */
    public static void camera(Context context, final ImageCropCallback callback) {
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            Log.w(TAG, "camera needs a FragmentActivity context");
            return;
        }
        final File file = newFile(activity, ".jpg");
        Uri output = null;
        if (providerAuth != null) {
            try {
                output = FileProvider.getUriForFile(activity, providerAuth, file);
            } catch (RuntimeException e) {
                Log.w(TAG, "no FileProvider for " + providerAuth + ", using the camera thumbnail", e);
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        final boolean fullSize = output != null;
        start(activity, intent, (ctx, data) -> {
            if (!fullSize) {
                Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (thumbnail == null || !writeJpeg(thumbnail, file)) {
                    return;
                }
            }
            if (file.length() > 0) {
                callback.call(file.getPath());
            }
        });
    }

    /** Shows the images (URLs or paths) full screen, swipeable, starting at position; a tap closes. */
    public static void photoWall(Context context, final ArrayList<String> images, int position) {
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(image).load(images.get(pos)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    interface Result {
        void onResult(Context context, Intent data);
    }

    private static void start(Context context, Intent intent, Result result) {
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            Log.w(TAG, "picking needs a FragmentActivity context");
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.launch(intent, result);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static File newFile(Context context, String extension) {
        File dir = new File(context.getCacheDir(), "imageutil");
        dir.mkdirs();
        return new File(dir, "img_" + System.currentTimeMillis() + "_" + (fileCounter++) + extension);
    }

    /** A file: URI's path, or a copy of the content in the cache directory. */
    private static String toLocalFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = newFile(context, extension == null ? ".jpg" : "." + extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private static String cropSquare(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= CROP_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File file = newFile(context, ".jpg");
        return writeJpeg(square, file) ? file.getPath() : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Headless fragment that starts the picker and receives its result. */
    public static final class ResultFragment extends Fragment {
        private final SparseArray<Result> pending = new SparseArray<>();
        private int nextCode;

        void launch(Intent intent, Result result) {
            int code = (++nextCode) & 0xff;
            pending.put(code, result);
            startActivityForResult(intent, code);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Result result = pending.get(requestCode);
            pending.remove(requestCode);
            if (result != null && resultCode == Activity.RESULT_OK) {
                result.onResult(requireContext(), data);
            }
        }
    }
}
