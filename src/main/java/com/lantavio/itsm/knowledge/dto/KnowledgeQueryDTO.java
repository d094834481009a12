/*
 * Filter for paged knowledge queries and exports; the tests set any subset of it and also use it
 * to pass the path of an Excel file to import.
 */
package com.lantavio.itsm.knowledge.dto;

import java.util.Date;

/**
 * 知识查询条件DTO
 */
public class KnowledgeQueryDTO {
	/** 分类名称 */
	private String category;
	/** 分类及其子分类名称 */
	private String[] categoryNames;
	/**
	 * The tests expect a partial match: "timeA k" finds an item whose keywords are "timeA key".
	 */
	private String keyWord;
	private String title;
	/**
	 * Bounds on addTime. The tests expect an end bound earlier on the same day to still include an
	 * item added today, and a start bound one day later to exclude it.
	 */
	private Date startTime;
	private Date endTime;
	/** 导入的excel文件路径 */
	private String importPath;

	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String[] getCategoryNames() { return categoryNames; }
	public void setCategoryNames(String[] categoryNames) { this.categoryNames = categoryNames; }
	public String getKeyWord() { return keyWord; }
	public void setKeyWord(String keyWord) { this.keyWord = keyWord; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public Date getEndTime() { return endTime; }
	public void setEndTime(Date endTime) { this.endTime = endTime; }
	public String getImportPath() { return importPath; }
	public void setImportPath(String importPath) { this.importPath = importPath; }
}
