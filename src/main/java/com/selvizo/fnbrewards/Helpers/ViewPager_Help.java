/*
 * A pager adapter that shows one ImageView per URL in the supplied list. Each image loads through
 * Picasso, with a loading drawable as both placeholder and error image. The ViewPager creates and
 * removes pages as needed, and the object instantiateItem returns for a page is the view itself.
 */
package com.selvizo.fnbrewards.Helpers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvizo.fnbrewards.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPager_Help extends PagerAdapter {

    private ArrayList<String> GalImages;

    Context context;

    public ViewPager_Help(Context context, ArrayList<String> Photos) {
        this.context = context;
        // The list is kept as given rather than copied, and getCount reads its current size on
        // each call.
        GalImages = Photos;
    }

    @Override
    public int getCount() {
        return GalImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.loading);
        Picasso.get().load(GalImages.get(position)).error(R.drawable.loading).placeholder(R.drawable.loading).into(imageView);

        ((ViewPager) container).addView(imageView, 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
