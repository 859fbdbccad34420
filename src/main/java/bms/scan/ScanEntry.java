/*
 * Holds one scan diary entry as plain mutable fields with getters and setters. There is no
 * constructor logic or validation, so every field stays null until its setter runs.
 */
package bms.scan;

public final class ScanEntry {
	/**
	 * This is a boxed Long, so getTime returns null rather than zero when setTime was never
	 * called.
	 */
	private Long time;
	private String name;
	private String path;
	private String virusName;
	private String packageName;
	private String action;

	/**
	 * The date is kept as a string, separate from the numeric time, and nothing here keeps the two
	 * in step.
	 */
	private String date;
	private String extra;

	public final String getName() {
		return name;
	}
	
    public final void setTime(Long time) {
	  this.time = time;
    }

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}
	
	public final String getVirusName() {
		return virusName;
	}

	public final void setVirusName(String virusName) {
		this.virusName = virusName;
	}
	
	public final String getPackageName() {
		return packageName;
	}	

	public final void setPackageName(String uid) {
		this.packageName = uid;
	}
	
	public final String getAction() {
		return action;
	}	

	public final void setAction(String action) {
		this.action = action;
	}
	
	public final String getDate() {
		return date;
	}
	
	public final void setDate(String date) {
		this.date = date;
	}

	public final String getExtra() {
		return this.extra;
	}	
	
	public final void setExtra(String extra) {
		this.extra=extra;
	}
	
	public final Long getTime(){
		return this.time;
	}
}
