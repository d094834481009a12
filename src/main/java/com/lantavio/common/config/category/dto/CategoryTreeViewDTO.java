/*
 * Tree node that KnowledgeCategoryService builds recursively from EventCategory. children starts
 * as an empty list, has no setter, and is filled through its getter.
 */
package com.lantavio.common.config.category.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类树节点DTO
 */
public class CategoryTreeViewDTO {
	private Long id;
	private String name;
	/** 子节点 */
	private List<CategoryTreeViewDTO> children = new ArrayList<CategoryTreeViewDTO>();

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<CategoryTreeViewDTO> getChildren() { return children; }
}
