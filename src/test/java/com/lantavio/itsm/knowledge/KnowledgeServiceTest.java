/*
 * Integration tests for the knowledge service, run against one Spring context. That context and
 * both services are held in static fields that KnowledgeCategoryServiceTest also imports. Helpers
 * create items and categories through the services and return the generated ids. Each test checks
 * behavior through the returned DTOs or, where the service would alter state, directly through the
 * DAO.
 */
package com.lantavio.itsm.knowledge;

import static org.junit.Assert.*;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.excel.ExcelUtil;
import com.lantavio.itsm.knowledge.dao.IKnowledgeDAO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeQueryDTO;
import com.lantavio.itsm.knowledge.service.IKnowledgeCategoryService;
import com.lantavio.itsm.knowledge.service.IKnowledgeService;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class KnowledgeServiceTest {
	/**
	 * Built once when the class loads and shared by static import, so every test sees the same
	 * database.
	 */
	static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext("applicationContext.xml");
	static final IKnowledgeService SERVICE = CONTEXT.getBean(IKnowledgeService.class);
	static final IKnowledgeCategoryService CATEGORIES = CONTEXT.getBean(IKnowledgeCategoryService.class);

	/**
	 * Derives content and keywords from the title: "saveA" gets "saveA content" and "saveA key".
	 * Returns the kid that the service writes back into the DTO.
	 */
	static Long save(String title, Long categoryNo, String attachmentStr) {
		KnowledgeDTO dto = new KnowledgeDTO();
		dto.setTitle(title);
		dto.setContent(title + " content");
		dto.setKeyWords(title + " key");
		dto.setCategoryNo(categoryNo);
		dto.setAttachmentStr(attachmentStr);
		SERVICE.saveKnowledgeInfo(dto);
		return dto.getKid();
	}

	/**
	 * A null parentId puts the category under the Knowledge root; the generated id is returned.
	 */
	static Long category(String name, Long parentId) {
		CategoryDTO dto = new CategoryDTO();
		dto.setName(name);
		dto.setParentId(parentId);
		CATEGORIES.saveKnowledgeCategory(dto);
		return dto.getId();
	}

	static KnowledgeQueryDTO queryByCategory(String category) {
		KnowledgeQueryDTO query = new KnowledgeQueryDTO();
		query.setCategory(category);
		return query;
	}

	static PageDTO page(String category) {
		return SERVICE.findKnowledgesByPages(queryByCategory(category), 0, 10, null, null);
	}

	@Test
	public void savesAndFindsWithCategoryAndAttachments() {
		Long cno = category("saveCat", null);
		// The space after the comma is trimmed by the attachment parser, so the second URL is
		// exactly "b.pdf".
		KnowledgeDTO found = SERVICE.findById(save("saveA", cno, "a.doc, b.pdf"));
		assertEquals("saveA", found.getTitle());
		assertEquals("saveCat", found.getCategoryName());
		assertEquals(cno, found.getCategoryNo());
		assertEquals("b.pdf", found.getAttachments().get(1).getUrl());
		assertEquals("Knowledge", SERVICE.findById(save("saveB", null, null)).getCategoryName());
	}

	@Test
	public void findByIdCountsClicks() {
		Long kid = save("click", null, null);
		SERVICE.findById(kid);
		SERVICE.findById(kid);
		// Reads the entity through the DAO rather than findById, so the check itself adds no
		// click.
		assertEquals(2, CONTEXT.getBean(IKnowledgeDAO.class).findById(kid).getClickRate());
	}

	@Test
	public void updatesGivenFieldsAndAddsAttachments() {
		Long cno = category("updateCat", null);
		// Only kid, title, category and attachmentStr are set. Content stays null yet is expected
		// to keep "updateA content", and the new path is expected to be added to the existing one
		// (1 + 1 = 2).
		KnowledgeDTO dto = new KnowledgeDTO();
		dto.setKid(save("updateA", null, "x.doc"));
		dto.setTitle("updateB");
		dto.setCategoryNo(cno);
		dto.setAttachmentStr("y.doc");
		SERVICE.updateKnowledgeInfo(dto);
		KnowledgeDTO found = SERVICE.findById(dto.getKid());
		assertEquals("updateB", found.getTitle());
		assertEquals("updateA content", found.getContent());
		assertEquals("updateCat", found.getCategoryName());
		assertEquals(2, found.getAttachments().size());
	}

	@Test
	public void removesItemsWithAttachments() {
		Long kid = save("remove", null, "r.doc");
		SERVICE.removeKnowledgeItems(new Long[] { kid });
		assertNull(CONTEXT.getBean(IKnowledgeDAO.class).findById(kid));
	}

	@Test
	public void findsFiveNewestAndMostViewed() throws Exception {
		// Six items are saved 5 ms apart. The newest five are expected in descending order,
		// newest5 to newest1, which leaves newest0 out.
		Long first = save("newest0", null, null);
		for (int i = 1; i <= 5; i++) {
			Thread.sleep(5);
			save("newest" + i, null, null);
		}
		List<KnowledgeDTO> newest = SERVICE.findNewKnowledge();
		assertEquals(5, newest.size());
		assertEquals("newest5", newest.get(0).getTitle());
		assertEquals("newest1", newest.get(4).getTitle());
		// Nine views give newest0 a click rate of 9, which should put it first.
		for (int i = 0; i < 9; i++) {
			SERVICE.findById(first);
		}
		List<KnowledgeDTO> popular = SERVICE.findPopularKnowledge();
		assertEquals(5, popular.size());
		assertEquals(first, popular.get(0).getKid());
	}

	@Test
	public void pagesBySubCategoriesSortedWithTotal() {
		Long parent = category("pageParent", null);
		save("pageB", category("pageChild", parent), null);
		save("pageA", parent, null);
		save("pageC", null, null);
		// pageParent matches pageA directly and pageB through pageChild, but not pageC, so the
		// total is 2. Sorting by title descending gives pageB then pageA, and offset 1 with limit
		// 1 returns pageA.
		PageDTO page = SERVICE.findKnowledgesByPages(queryByCategory("pageParent"), 1, 1, "title", "desc");
		assertEquals(2, page.getTotalSize());
		assertEquals("pageA", ((KnowledgeDTO) page.getData().get(0)).getTitle());
		assertEquals("pageParent", ((KnowledgeDTO) page.getData().get(0)).getCategoryName());
	}

	@Test
	public void pagesByKeywordAndTimeRange() {
		save("timeA", null, null);
		Calendar today = Calendar.getInstance();
		// Only the hour is reset, so this is today at hour 0 with the current minutes and seconds,
		// which is still earlier than the save time.
		today.set(Calendar.HOUR_OF_DAY, 0);
		KnowledgeQueryDTO query = new KnowledgeQueryDTO();
		query.setKeyWord("timeA k");
		query.setEndTime(today.getTime());
		assertEquals(1, SERVICE.findKnowledgesByPages(query, 0, 10, null, null).getTotalSize());
		query.setStartTime(today.getTime());
		assertEquals(1, SERVICE.findKnowledgesByPages(query, 0, 10, null, null).getTotalSize());
		today.add(Calendar.DAY_OF_MONTH, 1);
		query.setStartTime(today.getTime());
		query.setEndTime(null);
		assertEquals(0, SERVICE.findKnowledgesByPages(query, 0, 10, null, null).getTotalSize());
	}

	@Test
	public void deletesAttachmentLink() {
		Long kid = save("detach", null, "d1.doc,d2.doc");
		SERVICE.deleteAttachment(kid, SERVICE.findById(kid).getAttachments().get(0).getAid());
		assertEquals(1, SERVICE.findById(kid).getAttachments().size());
	}

	static String export(String title, String category) {
		KnowledgeQueryDTO query = queryByCategory(category);
		query.setTitle(title);
		// Exports up to ten rows sorted by title ascending and returns the path of the written
		// file.
		return SERVICE.exportKnowledges(query, 0, 10, "title", "asc");
	}

	@Test
	public void exportsMatchingItems() throws Exception {
		Long cno = category("exportCat", null);
		save("exportA", cno, null);
		save("exportB", null, null);
		// Only exportA matches both the title "export" and exportCat, so there is one data row,
		// expected to start with its title, its content and its category id.
		List<String[]> rows = ExcelUtil.readSheet("knowledgeBase", new FileInputStream(export("export", "exportCat")));
		assertEquals(1, rows.size());
		assertArrayEquals(new String[] { "exportA", "exportA content", cno + "" }, Arrays.copyOf(rows.get(0), 3));
		String tmp = System.getProperty("java.io.tmpdir");
		// With java.io.tmpdir pointing at a missing directory, the export's write is expected to
		// fail with ApplicationException; finally restores the property for other tests.
		System.setProperty("java.io.tmpdir", tmp + "/missing");
		try {
			assertThrows(ApplicationException.class, () -> export("export", null));
		} finally {
			System.setProperty("java.io.tmpdir", tmp);
		}
	}

	@Test
	public void importsExportedFile() {
		Long cno = category("importCat", null);
		save("importA", cno, null);
		KnowledgeQueryDTO query = new KnowledgeQueryDTO();
		// The exported file holds one row for importA, so importing it adds a second item to
		// importCat.
		query.setImportPath(export("importA", "importCat"));
		SERVICE.importKnowledgeFromExel(query);
		PageDTO page = page("importCat");
		assertEquals(2, page.getTotalSize());
		assertTrue(new Date().getTime() - ((KnowledgeDTO) page.getData().get(1)).getAddTime().getTime() < 60000);
	}
}
