/*
 * Paged reply holding activity entries plus a count of ongoing ones.
 */
package com.selrovan.model;

import java.util.ArrayList;

public class ResponseActive {
	public int status;//": 1,
	public String message;//": "message",
	public int size;//": 10，当前页返回活动卡券数
	public int start;//": 0，起始位置
	public int end;//": 0，结束位置
	public int ongoingCount;// 进行中的卡券活动个数
	public ArrayList<ActiveAsset> actives;
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(status).append(",").append(message).append(",")
		.append(size).append(",").append(start).append(",").append(end).append(",").append(actives);
		return sb.toString();
	}
}
