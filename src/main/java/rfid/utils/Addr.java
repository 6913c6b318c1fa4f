/*
 * Holds a membank number (1 unless given) and an end-exclusive start/end pair that EnDeCoder
 * doubles into hex-character offsets.
 */
package rfid.utils;

class Addr {
	private int membank = 1;
	private int start;
	private int end;
	
	public Addr(){}
	
	public Addr(int start, int end){
		this.start = start;
		this.end = end;
	}
	
	public Addr(int membank, int start, int end){
		this.membank = membank;
		this.start = start;
		this.end = end;
	}
	
	public int getMembank(){
		return this.membank;
	}
	
	public int getStart(){
		return this.start;
	}
	
	public int getEnd(){
		return this.end;
	}
}
