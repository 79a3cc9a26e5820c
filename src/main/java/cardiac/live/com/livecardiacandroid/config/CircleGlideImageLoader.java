/*
 * Supplies the banner library with circular image views and loads each banner item into them with
 * Glide.
 */
package cardiac.live.com.livecardiacandroid.config;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cardiac.live.com.baseconfig.R;

import com.bumptech.glide.Glide;
import com.ui_componet.image.CustomCircleImageView;
import com.youth.banner.loader.ImageLoader;

public class CircleGlideImageLoader  extends ImageLoader {


    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        // Glide.with ties the load to the given context, and load takes the banner's item object
        // as given, such as a URL string.
        Glide.with(context).load(o).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        // The cast requires the root of custom_banner_item_image to be a CustomCircleImageView;
        // any other root type throws ClassCastException here.
        CustomCircleImageView circleImageView = (CustomCircleImageView) FunctionExtensionsKt.customInflate(R.layout.custom_banner_item_image);
        circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT in both directions makes the image fill its banner page.
        circleImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return circleImageView;
    }
}
