package com.lantavio.common.config.category.dao;

import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.dao.IEntityDAO;

/**
 * 事件分类数据库操作接口
 */
public interface IEventCategoryDAO extends IEntityDAO<EventCategory> {
}
