package Liquid;

import javax.microedition.rms.RecordStore;

/**
 * The game's progress in the phone's record store. Constant.Screen holds the mark that the store
 * was seeded, Constant.level the highest cleared level in record 1, and Constant.score the best
 * score of level n (1..10) in record n.
 */
public class LiquidDB {

	/**
	 * Gives the mark written by INSERT_db, or 0 while the store has not been seeded.
	 */
	public int READ_db() {
		return read(Constant.Screen, 1);
	}

	public void INSERT_db(String mark) {
		write(Constant.Screen, 0, mark);
	}

	public void INSERT_LEVEL(String level) {
		write(Constant.level, 0, level);
	}

	/**
	 * Seeds a best score of 0 for each of the ten levels, as records 1..10.
	 */
	public void writeScore() {
		for (int i = 1; i <= 10; i++) {
			write(Constant.score, 0, "0");
		}
	}

	public int READ_LEVEL() {
		return read(Constant.level, 1);
	}

	public void Update_Level(String level) {
		write(Constant.level, 1, level);
	}

	public int Read_Score(int n) {
		return read(Constant.score, n);
	}

	public void Update_Score(int score, int n) {
		write(Constant.score, n, "" + score);
	}

	/**
	 * The number in record id of store name; 0 when the store or the record is not there.
	 */
	private int read(String name, int id) {
		int value = 0;
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() >= id) {
				value = Integer.parseInt(new String(rs.getRecord(id)));
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("" + e);
		}
		return value;
	}

	/**
	 * Replaces record id of store name with value, or adds value as a new record when id is 0.
	 */
	private void write(String name, int id, String value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			byte[] data = value.getBytes();
			if (id == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(id, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			System.out.println("" + e);
		}
	}
}
