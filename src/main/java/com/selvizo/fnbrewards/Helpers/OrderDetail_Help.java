package com.selvizo.fnbrewards.Helpers;

/**
 * One line of the order summary: product id, title, unit points, quantity, shipping charge,
 * cover image name and voucher flag ("1" = voucher), all as the strings the cart carries.
 */
public class OrderDetail_Help {
	private String id;
	private String title;
	private String points;
	private String quantity;
	private String shipping;
	private String image;
	private String isVoucher;

	public OrderDetail_Help(String id, String title, String points, String quantity, String shipping, String image, String isVoucher) {
		this.id = id;
		this.title = title;
		this.points = points;
		this.quantity = quantity;
		this.shipping = shipping;
		this.image = image;
		this.isVoucher = isVoucher;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPoints() {
		return points;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getShipping() {
		return shipping;
	}

	public String getImage() {
		return image;
	}

	public String getIsVoucher() {
		return isVoucher;
	}
}
