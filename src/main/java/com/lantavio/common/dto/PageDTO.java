/*
 * One page of query results: data holds the rows of the requested slice, and totalSize counts
 * every matching row.
 */
package com.lantavio.common.dto;

import java.util.List;

/**
 * 分页数据：当前页的数据及总记录数
 */
@SuppressWarnings("rawtypes")
public class PageDTO {
	private List data;
	private long totalSize;

	public List getData() { return data; }
	public void setData(List data) { this.data = data; }
	public long getTotalSize() { return totalSize; }
	public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
}
