package com.lantavio.itsm.knowledge.service;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeQueryDTO;

import java.util.List;

/**
 * 知识库服务接口
 */
public interface IKnowledgeService {
	/**
	 * 保存知识信息
	 * @param dto
	 */
	public void saveKnowledgeInfo(KnowledgeDTO dto);
	
	/**
	 * 删除知识
	 * @param nos
	 */
	public void removeKnowledgeItems(Long[] nos);
	
	/**
	 * 更新知识信息
	 * @param dto
	 */
	public void updateKnowledgeInfo(KnowledgeDTO dto);
	
	/**
	 * 获取最新知识
	 * @return
	 */
	public List<KnowledgeDTO> findNewKnowledge();

	/**
	 * 获取热门知识
	 * @return
	 */
	public List<KnowledgeDTO> findPopularKnowledge();
	
	/**
	 * 根据知识id查询
	 * @param kid
	 * @return
	 */
	public KnowledgeDTO findById(Long kid);
	
	/**
	 * 分页查询知识
	 * @param dto
	 * @return
	 */
	public PageDTO findKnowledgesByPages(KnowledgeQueryDTO dto,int start,int limit,String sidx,String sord);
	
	
	/**
	 * 删除附件关联
	 * @param kno
	 * @param ano
	 */
	public void deleteAttachment(Long kno,Long ano);
	
	public String exportKnowledges(KnowledgeQueryDTO dto, int start, int limit, String sidx, String sord);
	
	public String importKnowledgeFromExel(KnowledgeQueryDTO dto);
}
