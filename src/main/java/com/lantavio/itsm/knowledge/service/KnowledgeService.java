/*
 * Turns knowledge records into DTOs and back for callers, and keeps their category, attachment and
 * click-count links up to date. Searches first expand the requested category into its own name and
 * the names of all categories below it. They then pass the query to the DAO and copy each entity
 * onto a DTO with BeanUtils. Saving and updating resolve the category by id, or fall back to the
 * category whose categoryRoot is "Knowledge", and attach files through the attachment service.
 * Export writes title, content, category id and add time to a spreadsheet in the temp directory,
 * and import reads the same four columns back into new records.
 */
package com.lantavio.itsm.knowledge.service;

import com.lantavio.common.config.attachment.entity.Attachment;
import com.lantavio.common.config.attachment.service.IAttachmentService;
import com.lantavio.common.config.category.dao.IEventCategoryDAO;
import com.lantavio.common.config.category.entity.EventCategory;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.excel.ExcelUtil;
import com.lantavio.itsm.knowledge.dao.IKnowledgeDAO;
import com.lantavio.itsm.knowledge.dto.KnowledgeDTO;
import com.lantavio.itsm.knowledge.dto.KnowledgeQueryDTO;
import com.lantavio.itsm.knowledge.entity.KnowledgeInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 知识库服务接口实现类
 */
public class KnowledgeService implements IKnowledgeService {

    /** 知识数据库dao */
    @Autowired
    private IKnowledgeDAO knowledgeDAO;

    /** 事件知识分类数据库dao */
    @Autowired
    private IEventCategoryDAO categoryDAO;

    /** 附件服务 */
    @Autowired
    private IAttachmentService attachmentService;

    /**
     * Walks the category tree by name, depth first. It appends the given name, then, for each
     * child, appends the child's name before recursing into it. Because the recursive call adds
     * its own name again, a root A with one child B yields A, B, B. A name with no matching
     * category is still added, with nothing below it.
     */
    public void findKnowledgeCategorys(String categoryName,
            List<String> strList) {
        EventCategory category = categoryDAO.findUniqueBy(
                "eventName", categoryName);
        strList.add(categoryName);
        if (category != null && category.getParentChildren() != null
                && category.getParentChildren().size() > 0) {
            for (EventCategory c : category.getParentChildren()) {
                strList.add(c.getEventName());
                findKnowledgeCategorys(c.getEventName(), strList);
            }
        }
    }

    /**
     * 查询条件的分类转为该分类及其子分类的名称
     */
    private void setCategoryNames(KnowledgeQueryDTO dto) {
        // 处理分类不为空
        if (dto != null && dto.getCategory() != null && !dto.getCategory().equals("")) {
            List<String> strList = new ArrayList<String>();
            findKnowledgeCategorys(dto.getCategory(), strList);
            // toArray fills the presized array, giving the String[] that the DAO's IN restriction
            // takes.
            String[] arr = new String[strList.size()];
            arr = strList.toArray(arr);
            dto.setCategoryNames(arr);

        }
    }

    @Transactional
    public PageDTO findKnowledgesByPages(KnowledgeQueryDTO dto, int start,
            int limit, String sidx, String sord) {
        // This must run before the DAO call, because the DAO filters on categoryNames and not on
        // the single category field.
        setCategoryNames(dto);
        PageDTO pageDto = knowledgeDAO.findAllKnowledgeInfos(dto, start,
                limit, sidx, sord);
        // 取出实体集合
        List<KnowledgeInfo> entitys = pageDto.getData();
        List<KnowledgeDTO> dtos = new ArrayList<KnowledgeDTO>(entitys.size());

        // 遍历
        for (KnowledgeInfo entity : entitys) {
            KnowledgeDTO knowledgeDto = new KnowledgeDTO();
            if (entity.getCategory() != null) {
                knowledgeDto.setCategoryName(entity.getCategory()
                        .getEventName());
            }
            // 处理数据库实体转DTO
            entity2dto(entity, knowledgeDto);
            // 添加到DTO集合
            dtos.add(knowledgeDto);
        }
        // The page object is reused: its entity list is replaced by the DTO list, and the paging
        // values the DAO set stay as they are.
        pageDto.setData(dtos);
        return pageDto;

    }

    /**
     * 最新知识
     */
    @Transactional
    public List<KnowledgeDTO> findNewKnowledge() {
        List<KnowledgeInfo> entitys = knowledgeDAO.findNewKnowledge();
        List<KnowledgeDTO> dtos = new ArrayList<KnowledgeDTO>(entitys.size());
        for (KnowledgeInfo entity : entitys) {
            // Applies the same data flag 99 exclusion as the DAO query, so at most five DTOs come
            // back.
            if(entity.getDataFlag()!=99){
                KnowledgeDTO dto = new KnowledgeDTO();
                // 处理数据库实体转DTO
                entity2dto(entity, dto);
                // 添加到DTO集合
                dtos.add(dto);
            }
           
        }
        return dtos;
    }

    /**
     * 热门知识
     */
    @Transactional
    public List<KnowledgeDTO> findPopularKnowledge() {
        List<KnowledgeInfo> entitys = knowledgeDAO.findPopularKnowledge();
        List<KnowledgeDTO> dtos = new ArrayList<KnowledgeDTO>(entitys.size());
        for (KnowledgeInfo entity : entitys) {
            // Uses the same exclusion as the newest list; the order follows clickRate descending
            // from the DAO.
            if(entity.getDataFlag()!=99){
                KnowledgeDTO dto = new KnowledgeDTO();
                // 处理数据库实体转DTO
                entity2dto(entity, dto);
                // 添加到DTO集合
                dtos.add(dto);
            }
        }
        return dtos;
    }

    /**
     * 根据知识id查询
     */
    @Transactional
    public KnowledgeDTO findById(Long id) {
        KnowledgeInfo entity = knowledgeDAO.findById(id);
        // Every lookup by id counts as a view. The click rate rises by one on the loaded entity
        // inside the transaction, and that count is what the popular list sorts on.
        entity.setClickRate(entity.getClickRate() + 1);
        KnowledgeDTO dto = new KnowledgeDTO();
        // 获取分类
        EventCategory category = entity.getCategory();
        if (category != null) {
            dto.setCategoryName(category.getEventName());
            dto.setCategoryNo(category.getEventId());
        }
        // 附件列表
        List<Attachment> attrs = entity.getAttachements();
        if (attrs != null && attrs.size() > 0) {
            dto.setAttachments(attrs);
        }
        // 处理数据库实体转DTO
        entity2dto(entity, dto);
        return dto;
    }

    /**
     * 更新知识信息
     */
    @Transactional
    public void updateKnowledgeInfo(KnowledgeDTO dto) {
        // Only fields that are non-null in the DTO overwrite the stored values, so a caller can
        // send a partial DTO. An empty string still overwrites.
        KnowledgeInfo k = knowledgeDAO.findById(dto.getKid());
        if (dto.getContent() != null) {
            k.setContent(dto.getContent());
        }
        if (dto.getDescription() != null) {
            k.setDescription(dto.getDescription());
        }
        if (dto.getKeyWords() != null) {
            k.setKeyWords(dto.getKeyWords());
        }
        if (dto.getTitle() != null) {
            k.setTitle(dto.getTitle());
        }
        if (dto.getPermission() != null) {
            k.setPermission(dto.getPermission());
        }

        if (dto.getRemark() != null) {
            k.setRemark(dto.getRemark());
        }
        // 判断类型
        if (dto.getCategoryNo() != null) {
            EventCategory category = categoryDAO.findById(dto.getCategoryNo());
            k.setCategory(category);
        } else {
            // With no category number the record is moved to the root knowledge category, even if
            // it had another category before.
            EventCategory category = categoryDAO.findUniqueBy(
                    "categoryRoot", "Knowledge");
            k.setCategory(category);
        }
        if (dto.getAttachmentStr() != null) {
            List<Attachment> attrs = attachmentService.saveAttachment(dto
                    .getAttachmentStr());
            if (k.getAttachements() == null) {
                List<Attachment> attachments = new ArrayList<Attachment>();
                k.setAttachements(attachments);
            }
            // New attachments are appended to the existing list, so earlier attachments stay
            // linked. Removing one goes through deleteAttachment.
            k.getAttachements().addAll(attrs);
        }
        knowledgeDAO.update(k);
    }

    /**
     * 保存知识信息
     */
    @Transactional
    public void saveKnowledgeInfo(KnowledgeDTO dto) {
        // 时间
        dto.setAddTime(new Date());
        KnowledgeInfo entity = new KnowledgeInfo();
        // 判断类型
        if (dto.getCategoryNo() != null) {
            EventCategory category = categoryDAO.findById(dto
                    .getCategoryNo());
            entity.setCategory(category);
        } else {
            EventCategory category = categoryDAO.findUniqueBy(
                    "categoryRoot", "Knowledge");
            entity.setCategory(category);
        }
        if (dto.getAttachmentStr() != null) {
            List<Attachment> attrs = attachmentService.saveAttachment(dto
                    .getAttachmentStr());
            entity.setAttachements(attrs);
        }
        // The add time was put on the DTO above so that this bean copy carries it onto the entity.
        dto2entity(dto, entity);
        // After the save, the generated kid is written back to the DTO, so callers can read the
        // new id from the object they passed.
        knowledgeDAO.save(entity);
        // 设置id
        dto.setKid(entity.getKid());
    }

    /**
     * 删除附件
     */
    @Transactional
    public void deleteAttachment(Long kno, Long ano) {
        KnowledgeInfo knowledge = knowledgeDAO.findById(kno);

        if (knowledge != null) {
            List<Attachment> attrs = knowledge.getAttachements();
            if (attrs != null && attrs.size() > 0) {
                for (Attachment a : attrs) {
                    if (a.getAid().equals(ano)) {
                        // The loop stops right after removing the match, so the list is not
                        // iterated again once it has changed. An unknown attachment id or
                        // knowledge id leaves everything as it was.
                        knowledge.getAttachements().remove(a);
                        break;
                    }
                }
            }

        }

    }

    /**
     * 删除知识
     */
    @Transactional
    public void removeKnowledgeItems(Long[] nos) {
        knowledgeDAO.deleteByIds(nos);
    }

    /**
     * dto转entity
     * 
     * @param dto
     * @param entity
     */
    public static void dto2entity(KnowledgeDTO dto, KnowledgeInfo entity) {
        try {
            // Commons BeanUtils takes the destination first, so this copies the DTO's properties
            // onto the entity. Any failure is rethrown as ApplicationException.
            BeanUtils.copyProperties(entity, dto);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }

    /**
     * entity转dto
     * 
     * @param entity
     * @param dto
     */
    public static void entity2dto(KnowledgeInfo entity, KnowledgeDTO dto) {
        try {
            // Here the entity is the source and the DTO is the destination.
            BeanUtils.copyProperties(dto, entity);
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }

    /**
     * 知识库导出excel
     */
    @Transactional
    public String exportKnowledges(KnowledgeQueryDTO dto, int start, int limit,
            String sidx, String sord) {
        // The file name carries the current time in milliseconds, so separate exports normally get
        // separate files in the temp directory.
        String filePath = System.getProperty("java.io.tmpdir") + "/Knowledge_" + new Date().getTime() + ".xls";
        String sheetName = "knowledgeBase";
        String[] colNames = { "标题", "内容", "分类",  "时间" };
        List<String[]> data = new ArrayList<String[]>();
        setCategoryNames(dto);
        PageDTO p = knowledgeDAO.findAllKnowledgeInfos(dto, start, limit, sidx, sord);
        if (p != null && p.getData() != null && p.getData().size() > 0) {
            List<KnowledgeInfo> entities = p.getData();
            for (KnowledgeInfo item : entities) {
                String categoryId = "";// 分类
                if(item.getCategory()!=null){
                    // The category column holds the category id, not its name, which is the form
                    // import parses back with Long.parseLong. An uncategorised record gets an
                    // empty cell.
                    categoryId = item.getCategory().getEventId()+"";
                }
                // Timestamp's text form is the format that Timestamp.valueOf reads back during
                // import.
                data.add(new String[] { item.getTitle(), item.getContent(),
                        categoryId, new Timestamp(item.getAddTime().getTime())+"" });
            }

            try {
                ExcelUtil.createSheet(sheetName, colNames, data, new FileOutputStream(
                        filePath));
                return filePath;
            } catch (FileNotFoundException e) {
                throw new ApplicationException(e);
            }
        }
        // When no rows match, no file is written and null is returned.
        return null;

    }

    /**
     * 导入知识库excel
     */
    public String importKnowledgeFromExel(KnowledgeQueryDTO dto) {
        // The spreadsheet path comes from the query DTO, and the sheet must have the same name
        // that export uses.
        String filePath = dto.getImportPath();
        String sheetName = "knowledgeBase";

        List<String[]> data = null;
        try {
            data = ExcelUtil.readSheet(sheetName, new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            throw new ApplicationException(e);
        } catch (IOException e) {
            throw new ApplicationException(e);
        }
        if (data != null && data.size() > 0) {
            for (String[] rowData : data) {
                KnowledgeInfo entity = new KnowledgeInfo();
                entity.setTitle(rowData[0]);
                entity.setContent(rowData[1]);
                // An empty category cell leaves the record without a category; a non-numeric cell
                // makes parseLong throw.
                EventCategory ec = rowData[2].equals("") ? null : categoryDAO
                        .findById(Long.parseLong(rowData[2]));
                if (ec != null) {
                    entity.setCategory(ec);
                }
                // The time cell must be in Timestamp format, as export writes it, or valueOf
                // throws IllegalArgumentException.
                entity.setAddTime(Timestamp.valueOf(rowData[3]));
                knowledgeDAO.save(entity);
            }
        }
        return null;
    }

    
}
