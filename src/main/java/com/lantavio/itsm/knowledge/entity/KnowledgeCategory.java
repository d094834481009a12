package com.lantavio.itsm.knowledge.entity;

import com.lantavio.common.config.category.entity.Category;

import javax.persistence.Entity;

/**
 * 知识库分类
 */
@SuppressWarnings("unused")
@Entity
public class KnowledgeCategory extends Category {

}
