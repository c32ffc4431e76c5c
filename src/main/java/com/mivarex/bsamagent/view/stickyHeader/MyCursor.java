/*
 * Adapts a list of forum entries into a read-only Android cursor for a sticky-header list view,
 * with one row per list element. Moving the cursor loads the element at that position, getString
 * gives its pinyin name for every column, getInt parses that string, and the other numeric getters
 * return 0.
 */
package com.mivarex.bsamagent.view.stickyHeader;

import android.database.AbstractCursor;
import android.util.Log;

import com.mivarex.bsamagent.core.data.AllForumBend;

import java.util.ArrayList;

/**
 * 为stickyListHeadersListView建立数据源，并跟Adapter进行关联
 * */
public class MyCursor extends AbstractCursor {

	private ArrayList<AllForumBend> allDatas = new ArrayList<>();
	private ArrayList<ArrayList<String>> currentDatas = null;

	// 当前行的数据
	private AllForumBend oneLineData = null;

	private String[] columnNames = null; // 数据源的columnname，从外部传进来

	private int allDataCnt = 0; // 在构造时会为其赋值
	private int columnNum = 0;
	private int logicNum = 0;

	private int currentPosition = 0;

	private final int MAX_SHOW_NUM = 10;
	private final String TAG = "MyCursor"; // for Log

	/**
	 * 传递参数，得到columnNames，同时保存所有数据及其数量
	 * */
	public MyCursor(String[] columnNames, ArrayList<AllForumBend> allDatas) {	// 在此处将列名以数组传进来
		this.columnNames = columnNames;
		this.allDatas = allDatas;
		// The row count is taken once here, so elements added to the list later are not counted.
		allDataCnt = this.allDatas.size();
	}

	@Override
	public boolean onMove(int oldPosition, int newPosition) {
		// Positions outside 0 to count minus 1 clear the current row and refuse the move.
		if (newPosition >= 0 && newPosition < getCount()) {
			oneLineData = allDatas.get(newPosition);
		} else {
			oneLineData = null;
			return false;
		}

		return super.onMove(oldPosition, newPosition);
	}

	@Override
	public int getCount() {
		return allDataCnt;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	@Override
	public double getDouble(int column) {
		return 0;
	}

	@Override
	public float getFloat(int column) {
		return 0;
	}

	@Override
	public int getInt(int column) {
		String value = getString(column);
		try {
			// A String is not a Number, so this cast throws and the catch parses the text instead:
			// "12" gives 12, while "abc" logs an error and gives 0.
			return value != null ? ((Number) (Object) value).intValue() : 0;
		} catch (ClassCastException cce) {
			if ((value instanceof CharSequence)) {
				try {
					return Integer.valueOf(value.toString()).intValue();
				} catch (NumberFormatException nfe) {
					Log.e(TAG, "Cannot" + "parse int value for " + value + "at key " + column);
					return 0;
				}
			} else {
				Log.e(TAG, "Cannot" + "cast value for " + column + "to a int: "+ value, cce);
				return 0;
			}
		}
	}

	@Override
	public long getLong(int column) {
		return 0;
	}

	@Override
	public short getShort(int column) {
		return 0;
	}

	@Override
	public String getString(int column) { // 不区分列，返回当前行的拼音名
		if(oneLineData == null ) {
			// Returns the text "null" rather than a null reference, so getInt parses it, fails and
			// returns 0.
			return "null";
		}
		return oneLineData.getNamePinyin();
	}

	@Override
	public boolean isNull(int column) {
		return false;
	}

}
