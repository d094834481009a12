package com.lantavio.itsm.knowledge.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeQueryDTO;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;

import java.util.List;

/**
 * 知识库数据库操作接口
 */
public interface IKnowledgeDAO extends IEntityDAO<KnowledgeInfo> {
	/**
	 * 根据条件查询知识分页
	 * @param query
	 * @return
	 */
	public PageDTO findAllKnowledgeInfos(KnowledgeQueryDTO query,int start, int limit, String sidx,String sord);
	
	/**
	 * 查找最新知识列表
	 * @return
	 */
	public List<KnowledgeInfo> findNewKnowledge();
	
	/**
	 * 查找热门知识列表
	 * @return
	 */
	public List<KnowledgeInfo> findPopularKnowledge();
}
