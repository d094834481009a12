/*
 * Declares the persistence contract for knowledge categories: the generic entity operations plus a
 * list lookup by code.
 */
package com.lantavio.itsm.knowledge.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.itsm.knowledge.entity.KnowledgeCategory;

import java.util.List;

public interface IKnowledgeCategoryDAO extends IEntityDAO<KnowledgeCategory>{
	public List<KnowledgeCategory> findKnowledge(String code);
}
