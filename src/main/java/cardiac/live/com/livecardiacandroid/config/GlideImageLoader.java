/*
 * Plugs Glide into the banner: each page's image view is switched to CENTER_CROP, then the
 * banner's item object goes unchanged to Glide.load, bound to the given context.
 */
package cardiac.live.com.livecardiacandroid.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages loaded through Glide into plain image views.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(o).into(imageView);
    }
}
