/*
 * Manages the knowledge category tree on top of IEventCategoryDAO. It builds nested tree DTOs from
 * a root found by its categoryRoot code, and it creates, renames, moves, deletes and reads single
 * nodes. Each public method runs in its own transaction, which also lets the child collections be
 * walked while the tree is built.
 */
package com.lantavio.itsm.knowledge.service;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.entity.EventCategory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 知识库分类服务接口实现类：分类即Knowledge根下的事件分类树
 */
public class KnowledgeCategoryService implements IKnowledgeCategoryService {

	/** 事件知识分类数据库dao */
	@Autowired
	private IEventCategoryDAO categoryDAO;

	@Transactional
	public List<CategoryTreeViewDTO> findKnowledgeCategoryTreeDtos(String categoryCode) {
		List<CategoryTreeViewDTO> dtos = new ArrayList<CategoryTreeViewDTO>();
		// If no root has this code, the result is an empty list rather than an error.
		EventCategory root = categoryDAO.findUniqueBy("categoryRoot", categoryCode);
		if (root != null) {
			dtos.add(toTreeNode(root));
		}
		return dtos;
	}

	/**
	 * Recursive depth-first copy: the children are converted in list order, so the DTO mirrors the
	 * entire subtree.
	 */
	private CategoryTreeViewDTO toTreeNode(EventCategory category) {
		CategoryTreeViewDTO node = new CategoryTreeViewDTO();
		node.setId(category.getEventId());
		node.setName(category.getEventName());
		for (EventCategory c : category.getParentChildren()) {
			node.getChildren().add(toTreeNode(c));
		}
		return node;
	}

	/**
	 * 父分类：未指定时为Knowledge根
	 */
	private EventCategory findParent(CategoryDTO dto) {
		if (dto.getParentId() != null) {
			return categoryDAO.findById(dto.getParentId());
		}
		return categoryDAO.findUniqueBy("categoryRoot", "Knowledge");
	}

	@Transactional
	public void saveKnowledgeCategory(CategoryDTO dto) {
		EventCategory category = new EventCategory();
		category.setEventName(dto.getName());
		category.setParentEvent(findParent(dto));
		categoryDAO.save(category);
		// save assigns the IDENTITY id, so copying it back gives the caller the new node's id.
		dto.setId(category.getEventId());
	}

	@Transactional
	public void removeKnowledgeCategory(Long id) {
		// Deleting goes through the loaded entity, so the REMOVE cascade deletes the whole
		// subtree.
		categoryDAO.deleteByIds(new Long[] { id });
	}

	@Transactional
	public void updateKnowledgeCategory(CategoryDTO dto) {
		EventCategory category = categoryDAO.findById(dto.getId());
		category.setEventName(dto.getName());
		categoryDAO.update(category);
	}

	@Transactional
	public void changeKnowledgeCategory(CategoryDTO dto) {
		EventCategory category = categoryDAO.findById(dto.getId());
		// Only the parent link changes, and the subtree moves with the node. A null parentId moves
		// the node under the Knowledge root.
		category.setParentEvent(findParent(dto));
		categoryDAO.update(category);
	}

	@Transactional
	public CategoryDTO findKnowledgeCategoryById(long id) {
		EventCategory category = categoryDAO.findById(id);
		CategoryDTO dto = new CategoryDTO();
		dto.setId(category.getEventId());
		dto.setName(category.getEventName());
		// A root has no parent, so its parentId stays null.
		if (category.getParentEvent() != null) {
			dto.setParentId(category.getParentEvent().getEventId());
		}
		return dto;
	}
}
