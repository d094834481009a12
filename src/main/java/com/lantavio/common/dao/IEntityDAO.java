/*
 * Generic CRUD contract keyed by Long ids; BaseDAOImplHibernate implements it with Hibernate.
 */
package com.lantavio.common.dao;

/**
 * 实体数据库操作通用接口
 */
public interface IEntityDAO<T> {
	public T findById(Long id);

	public T findUniqueBy(String propertyName, Object value);

	public void save(T entity);

	public void update(T entity);

	public void deleteByIds(Long[] ids);
}
