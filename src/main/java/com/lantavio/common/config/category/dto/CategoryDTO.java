/*
 * Flat transfer object for one category: its id, name and parent id. saveKnowledgeCategory writes
 * the new node's generated id back into id.
 */
package com.lantavio.common.config.category.dto;

/**
 * 分类DTO
 */
public class CategoryDTO {
	private Long id;
	private String name;
	/** 父分类id */
	private Long parentId;

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Long getParentId() { return parentId; }
	public void setParentId(Long parentId) { this.parentId = parentId; }
}
