package com.lantavio.itsm.knowledge.service;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface IKnowledgeCategoryService {
	/**
	 * 构造树节点
	 * 
	 * @param categoryCode
	 *            父节点
	 * @return
	 */
	public List<CategoryTreeViewDTO> findKnowledgeCategoryTreeDtos(
			String categoryCode);

	/**
	 * 保存分类
	 * 
	 * @param dto
	 */
	public void saveKnowledgeCategory(CategoryDTO dto);

	/**
	 * 删除分类
	 * 
	 * @param id
	 */
	public void removeKnowledgeCategory(Long id);

	/**
	 * 更新分类
	 * 
	 * @param dto
	 */
	public void updateKnowledgeCategory(CategoryDTO dto);

	/**
	 * 转移分类
	 * 
	 * @param dto
	 */
	public void changeKnowledgeCategory(CategoryDTO dto);
	
	/**
	 * 根据id查找分类
	 * 
	 * @param id
	 * @return
	 */
	@Transactional
	public CategoryDTO findKnowledgeCategoryById(long id);
}
