/*
 * Console demo. It loads the Spring context, saves two knowledge items without a category, prints
 * the first ten items sorted by addTime descending with each id, title and category name, then
 * prints the newest items and closes the context.
 */
package com.lantavio.itsm.knowledge;

import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.knowledge.service.IKnowledgeService;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 示例：保存两条知识，打印一页知识及最新知识
 */
public class KnowledgeExample {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		IKnowledgeService service = context.getBean(IKnowledgeService.class);
		for (String title : new String[] { "打印机无法连接", "重置邮箱密码" }) {
			KnowledgeDTO dto = new KnowledgeDTO();
			dto.setTitle(title);
			dto.setContent("处理步骤：" + title);
			service.saveKnowledgeInfo(dto);
		}
		PageDTO page = service.findKnowledgesByPages(null, 0, 10, "addTime", "desc");
		System.out.println("total: " + page.getTotalSize());
		for (Object item : page.getData()) {
			// Page rows are KnowledgeDTO instances held in a raw list, so each element is cast.
			KnowledgeDTO dto = (KnowledgeDTO) item;
			System.out.println(dto.getKid() + " " + dto.getTitle() + " [" + dto.getCategoryName() + "]");
		}
		for (KnowledgeDTO dto : service.findNewKnowledge()) {
			System.out.println("new: " + dto.getTitle() + " " + dto.getAddTime());
		}
		context.close();
	}
}
