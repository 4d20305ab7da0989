package com.selvizo.fnbrewards.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.ImageResource_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.Game.GameActivity;
import com.selvizo.fnbrewards.SubMenu.Game.LuckyActivity;

import java.util.List;

/**
 * Grid adapter for the square tiles of a puzzle. It also shows the end-of-game dialog.
 */
public class GameAdapter extends ArrayAdapter<ImageResource_Help> implements View.OnTouchListener {

    private final int layout;
    private final LayoutInflater layoutInflater;
    private Context context;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param objects  The objects to represent in the ListView.
     */
    public GameAdapter(Context context, int resource, List<ImageResource_Help> objects) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GridView grid = (GridView)parent;
        // Tiles are square, with a side equal to the grid width divided by the column count.
        int size = grid.getMeasuredWidth()/grid.getNumColumns();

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

            holder.image = (LinearLayout) convertView.findViewById(R.id.ll_puzzle_item);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set puzzle piece content for the grid item.
        holder.puzzle = getItem(position);
        // A piece with no drawable is shown as a blank white tile.
        if( getItem(position).getDrawable() != null)
            holder.image.setBackgroundDrawable( getItem(position).getDrawable() );
        else
            holder.image.setBackgroundColor(Color.WHITE);

        holder.image.setLayoutParams(new AbsListView.LayoutParams(size,size));

        holder.image.setOnTouchListener(this);
        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Object reference.
        public ImageResource_Help puzzle;

        // View displayed on screen.
        public LinearLayout image;
    }

    /**
     * This text is built when the adapter is created, so it uses the timer value from the
     * gameDetails of that moment. It throws if gameDetails is null at that time.
     */
    String CONGRATS_TEXT = "You have solved the puzzle in " + GameActivity.gameDetails.getTimer() + " seconds or less."  +
            "  Now you get one chance to win extra points.  Good Luck!";
    final String GREAT_TEXT = "You solved the puzzle!  You can choose to play again or quit and try again tomorrow for a new chance to win.";

    /**
     * This flag is static, so it is shared by all adapter instances and lasts for the whole
     * process until something resets it.
     */
    public static boolean congratsDialogShown = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Returns false so touches are not consumed here and still reach the grid's own handling.
        return false;
    }

    final Handler handler = new Handler();



    /**
     * Shows either the chance to win extra points, when GameActivity allows it, or the plain
     * solved message. It does nothing if the flag is already set, and it dismisses the shared
     * progress dialog first.
     */
    public void showCongratsDialog(Context context){

            if(congratsDialogShown) return;

            Dialog_Help.getInstance().dismiss();

            final Dialog alert = new Dialog(context);
            String confirmation = CONGRATS_TEXT;

            if(GameActivity.checkGetLuckyAllow())
                Dialog_Help.displayCustomAlertAndButton(context, alert, confirmation, Dialog_Help.ButtonsType.PROCEED, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        context.startActivity(new Intent(context, LuckyActivity.class));
                    }
                }, null);
            else
                Dialog_Help.displayGameResultDialog(context, alert, GREAT_TEXT, "Great!", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        // Only the "Great!" button clears the lost flag. The second button just
                        // closes the dialog.
                        GameActivity.lost = false;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
    }
}
