package com.selvizo.fnbrewards.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.pushes;
import com.selvizo.fnbrewards.R;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * List adapter for push messages. It shows a shortened text, the date and an icon that is fetched
 * in the background.
 */
public class MessageAdapter extends ArrayAdapter<pushes> {

    private final int layout;
    private final LayoutInflater layoutInflater;
    private final Context context;
    private static ExecutorService executorService;
    private final int iconSize;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param objects  The objects to represent in the ListView.
     */
    public MessageAdapter(Context context, int resource, List<pushes> objects) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;

        // These five threads are created once and shared by all adapter instances.
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }
        // The icon size is 60 dp in pixels, for example 180 px at a density of 3.0.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is
        // no need to reinflate it. We only inflate a new View when the
        // convertView supplied by ListView is null.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layout, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.txt_message_title);
            holder.desc = (TextView) convertView.findViewById(R.id.txt_message_desc);
            holder.date = (TextView) convertView.findViewById(R.id.txt_date);
            holder.push_item_main = (LinearLayout) convertView.findViewById(R.id.push_item_main);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Viewed rows are gray; the others are reset, as a recycled row may come from a viewed one.
        if (getItem(position).isViewed()) {
            holder.push_item_main.setBackgroundColor(Color.parseColor("#cdcdcd"));
        } else {
            holder.push_item_main.setBackgroundColor(Color.TRANSPARENT);
        }

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // Messages longer than 50 characters are cut to their first 50 characters in the title;
        // the description holds the whole text.
        if( getItem(position).getMessage().length() > 50) {
            holder.name.setText(getItem(position).getMessage().substring(0, 50));
            holder.desc.setText(getItem(position).getMessage());
        } else {
            holder.name.setText(getItem(position).getMessage());
            holder.desc.setText(getItem(position).getMessage());
        }
        // push_time holds epoch milliseconds; a bad or null one leaves the date empty.
        try {
            holder.date.setText("");
            holder.date.setText(format.format(Long.valueOf(getItem(position).getPush_time())));
        } catch (Exception e) {

        }


        if (getItem(position).getMedia_id() != null) {
            holder.icon.setImageResource(R.drawable.logo);
            holder.icon.setTag(R.id.iv_icon, getItem(position).getMedia_id());
            displayImage(context, holder.icon, getItem(position).getMedia_id());
        } else {
            holder.icon.setTag(R.id.iv_icon, null);
            holder.icon.setImageResource(R.drawable.logo);
        }

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Views displayed on screen.
        public ImageView icon;
        public TextView name;
        public TextView desc;
        public TextView date;
        public LinearLayout push_item_main;
    }

    /**
     * Fetches the image on the pool and sets it on the UI thread. The context must be an Activity.
     * Failures leave the current icon in place.
     */
    private void displayImage(Context context, View view, String newsImage) {
        executorService.submit(new Runnable() {

            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions, costing a full network
                    // request without decoding any pixels.
                    options.inJustDecodeBounds = true;
                    try (InputStream boundsStream = (InputStream) new URL("https://images.example/media/image/"+newsImage).getContent()) {
                        BitmapFactory.decodeStream(boundsStream, null, options);
                    }

                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;

                    // The halved dimensions are never used afterwards, so this loop does not
                    // affect the result. If one dimension is 0, it runs until both reach 0.
                    while (imageWidth >= iconSize || imageHeight >= iconSize) {
                        imageWidth /= 2;
                        imageHeight /= 2;
                    }


                    // The server is asked for an image scaled to iconSize on each side, for
                    // example "?s=180x180".
                    String size = "?s=" + iconSize + "x" + iconSize;
                    final Bitmap bitmap;
                    try (InputStream imageStream = (InputStream)new URL("https://images.example/media/image/"+newsImage+size).getContent()) {
                        bitmap = BitmapFactory.decodeStream(imageStream);
                    }
                    if (bitmap != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ImageView iView = (ImageView) view;
                                    // The target view is the one captured when the request was
                                    // made. If the row has been recycled since, the image is dropped.
                                    if (!newsImage.equals(iView.getTag(R.id.iv_icon))) {
                                        return;
                                    }
                                    iView.setImageBitmap(bitmap);
                                    iView.setTag(true);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
