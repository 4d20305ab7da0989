/*
 * Holds an image name and a Drawable together with an integer sequence. toString yields only the
 * sequence, so a list of these prints as its order numbers; for example, sequence 3 prints as "3".
 */
package com.selvizo.fnbrewards.Helpers;

import android.graphics.drawable.Drawable;

public class ImageResource_Help {
	@SuppressWarnings("unused")
	private String Image;
	private int	Sequence;
	private Drawable drawable;

	public ImageResource_Help(String image, int sequence, Drawable drawable){
		super();
		this.Image = image;
		this.Sequence = sequence;
		this.setDrawable(drawable);
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public int getSequence() {
		return Sequence;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
	
	// will return sequence values
    @Override
    public String toString() {
        String text = "";
        // Appending the int to an empty string turns it into its decimal text.
        text  += this.Sequence;
    return text;
    }
	

}
