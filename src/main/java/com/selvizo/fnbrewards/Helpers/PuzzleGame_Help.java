package com.selvizo.fnbrewards.Helpers;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Static state for a 3x3 sliding puzzle. -1 marks the empty cell, and positions are 1-based in
 * row-major order.
 */
public class PuzzleGame_Help {
	private static ArrayList<Integer> sequence;
	public static final int DONT_MOVE = -1 ;
	public static final int MOVE_BOT = 1 ;
	public static final int MOVE_TOP = 2 ;
	public static final int MOVE_LEFT = 3 ;
	public static final int MOVE_RIGHT = 4 ;
	
	/**
	 * checkFinish() checks if the matrix 
	 * has reached its ideal state.
	 */
	public static boolean checkFinish () {
		int  val = 0 ;
		// Solved state: tiles 1 to 8 in order with the empty cell last.
		int check[] = {1, 2, 3, 4, 5, 6, 7, 8, -1 } ;
		System.out.println(sequence.size());
		// A sequence longer than 9 entries throws an index exception.
		for (Integer i : sequence) {
			if (i!= check[val]) {
				return false ;
			}
			val++ ;
		}
		return true ;
	}
	
	/**
	 * showSequence() This method is used
	 * to show each matrix state.
	 */
	public static String showSequence () {
		String string = "[" ;
		
		Iterator<Integer> iterator = sequence.iterator();
		while (iterator.hasNext()) {
			string += iterator.next() + "," ;
		}
		
		string += "]";
		return string ;
	}
	
	/**
	 * getTileAt() 
	 * @param position Position inside the matrix
	 * @return The number (value) we are at.
	 */
	public static int getTileAt (int position) {
		return sequence.get(position);
	}
	
	/**
	 * setSequence() copies the given list as the current matrix state.
	 */
	public static void setSequence (ArrayList<Integer> seq){
		
		sequence = new ArrayList<Integer>();
		sequence.addAll(seq);
	}
	
	public static int updateSequence (int pos){
		System.out.println("old seq: "+sequence);
		int value = sequence.get(pos);
		// Swaps the tapped tile with the empty cell. This assumes -1 is present and that the move
		// has already been checked.
		int position = sequence.indexOf(-1);
		sequence.set(pos, -1);
		sequence.set(position, value);
		System.out.println("new seq: "+sequence);
		return value;
	}
	
	public static int findNegOne(){
		return sequence.indexOf(-1);
	}
	/**
	 * number must be a 1-based position. The result says which way the tile slides into the
	 * adjacent empty cell, or DONT_MOVE if the cells are not adjacent.
	 */
	public static int allowedToMove(int number) {
		System.out.println("We are at "+number);
		// Converted to a 1-based position so it matches what getColumn and getRow expect.
		int neg_one = sequence.indexOf(-1) + 1;
		System.out.println("Neg_one is at "+neg_one);
		if(getColumn(neg_one) == getColumn(number)){
			// test for row
			// no move when it's on the same row or when there is no row infront of you
			if(getRow(number) < getRow(neg_one)) {
				// will be able to SHIFT BOTTOM IF ONLY IT'S ON THE ROW ABOVE
				if(getRow(number)+1 == getRow(neg_one)) {
					return MOVE_BOT;
				}
			}else if(getRow(number) > getRow(neg_one)) {
				// will be able to SHIFT TOP IF ONLY IT'S ON THE ROW BELOW
				if(getRow(number)-1 == getRow(neg_one))
					return MOVE_TOP;
			}
			
		}else if (getRow(neg_one)==getRow(number)) {
			// test for column
			if(getColumn(number) < getColumn(neg_one)) {
				// will be able to SHIFT RIGHT IF ONLY IT'S ON THE COLUMN LEFT
				if(getColumn(number)+1 == getColumn(neg_one)){
					return MOVE_RIGHT ;
				}
			}else if(getColumn(number) > getColumn(neg_one)) {
				// will be able to SHIFT LEFT IF ONLY IT'S ON THE COLUMN RIGHT
				if(getColumn(number)-1 == getColumn(neg_one)){
					return MOVE_LEFT ;
				}
			}
		}
		
		// will be able to SHIFT only if the neighbor column/s are on the same row
		
		return DONT_MOVE;
	}
	
	private static int getColumn(int pos) {
		if (pos == 1 || pos == 4 || pos == 7)
			return 1 ;
		else if (pos == 2 || pos == 5 || pos == 8)
			return 2 ;
		// Any other position, including out-of-range values, counts as column 3.
		return 3;
	}
	
	private static int getRow(int pos) {
		if(pos == 1 || pos == 2 || pos == 3)
			return 1 ;
		else if(pos == 4 || pos == 5 || pos == 6)
			return 2 ;
		else return 3 ;
	}
}
