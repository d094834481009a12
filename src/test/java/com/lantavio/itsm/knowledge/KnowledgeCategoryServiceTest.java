/*
 * Integration tests for KnowledgeCategoryService, run against the Spring context and helpers from
 * KnowledgeServiceTest. Each test uses its own category names, so its results stay distinguishable
 * from data created by other tests. Results are checked by name, id or item count.
 */
package com.lantavio.itsm.knowledge;

import static com.lantavio.itsm.knowledge.KnowledgeServiceTest.*;
import static org.junit.Assert.*;

import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;

import java.util.List;

import org.junit.Test;

public class KnowledgeCategoryServiceTest {

	/**
	 * Returns the first direct child with the given name, or null; nesting two calls checks a
	 * grandchild.
	 */
	static CategoryTreeViewDTO child(CategoryTreeViewDTO node, String name) {
		for (CategoryTreeViewDTO c : node.getChildren()) {
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void buildsNestedTree() {
		// treeA goes under the Knowledge root and treeB under treeA, so the expected path is
		// Knowledge, then treeA, then treeB.
		category("treeB", category("treeA", null));
		List<CategoryTreeViewDTO> tree = CATEGORIES.findKnowledgeCategoryTreeDtos("Knowledge");
		assertEquals(1, tree.size());
		assertEquals("Knowledge", tree.get(0).getName());
		assertNotNull(child(child(tree.get(0), "treeA"), "treeB"));
	}

	@Test
	public void savesUnderRootOrParentAndFindsById() {
		Long root = CATEGORIES.findKnowledgeCategoryTreeDtos("Knowledge").get(0).getId();
		Long a = category("findA", null);
		CategoryDTO found = CATEGORIES.findKnowledgeCategoryById(category("findB", a));
		assertEquals("findB", found.getName());
		assertEquals(a, found.getParentId());
		assertEquals(root, CATEGORIES.findKnowledgeCategoryById(a).getParentId());
		// Only a root carries categoryRoot; a saved subcategory is expected to keep it null.
		assertNull(CONTEXT.getBean(IEventCategoryDAO.class).findById(a).getCategoryRoot());
	}

	@Test
	public void renamesCategory() {
		CategoryDTO dto = CATEGORIES.findKnowledgeCategoryById(category("renameA", null));
		dto.setName("renameB");
		CATEGORIES.updateKnowledgeCategory(dto);
		assertEquals("renameB", CATEGORIES.findKnowledgeCategoryById(dto.getId()).getName());
	}

	@Test
	public void movesSubTreeAndItsItems() {
		Long from = category("moveFrom", null);
		Long to = category("moveTo", null);
		Long moved = category("moved", from);
		// The item sits two levels below moveFrom, in movedChild. The counts therefore check that
		// a category query covers the whole subtree and follows it after the move.
		save("moveItem", category("movedChild", moved), null);
		assertEquals(1, page("moveFrom").getTotalSize());
		CategoryDTO dto = new CategoryDTO();
		dto.setId(moved);
		dto.setParentId(to);
		CATEGORIES.changeKnowledgeCategory(dto);
		assertEquals(to, CATEGORIES.findKnowledgeCategoryById(moved).getParentId());
		assertEquals(0, page("moveFrom").getTotalSize());
		assertEquals(1, page("moveTo").getTotalSize());
	}

	@Test
	public void removesCategoryWithSubCategories() {
		Long a = category("removeA", null);
		Long b = category("removeB", a);
		// b is never deleted directly; the assertions check that removing a also removed its
		// child.
		CATEGORIES.removeKnowledgeCategory(a);
		IEventCategoryDAO dao = CONTEXT.getBean(IEventCategoryDAO.class);
		assertNull(dao.findById(a));
		assertNull(dao.findById(b));
	}
}
