/*
 * Writes and reads single-sheet .xls workbooks with POI, with column names in row 0. createSheet
 * writes every cell as a string, and readSheet returns each row below the header as text.
 */
package com.lantavio.common.file.excel;

import com.lantavio.common.exception.ApplicationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Excel(.xls)读写工具：首行为表头
 */
public class ExcelUtil {

	/**
	 * 写出一个带表头的工作表，写完关闭输出流
	 */
	public static void createSheet(String sheetName, String[] colNames, List<String[]> data, OutputStream out) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet(sheetName);
		// The header goes in row 0, and data row i goes in row i + 1.
		writeRow(sheet.createRow(0), colNames);
		for (int i = 0; i < data.size(); i++) {
			writeRow(sheet.createRow(i + 1), data.get(i));
		}
		try {
			workbook.write(out);
			// The caller's stream is closed here on success; an IOException is rethrown as
			// ApplicationException.
			out.close();
		} catch (IOException e) {
			throw new ApplicationException(e);
		}
	}

	private static void writeRow(Row row, String[] values) {
		for (int i = 0; i < values.length; i++) {
			row.createCell(i).setCellValue(values[i]);
		}
	}

	/**
	 * 读取工作表表头下的数据行，每个单元格取其文本
	 */
	public static List<String[]> readSheet(String sheetName, InputStream in) throws IOException {
		Sheet sheet = new HSSFWorkbook(in).getSheet(sheetName);
		// The width comes from the header. getLastCellNum is one past the last cell index, so a
		// three-column header gives 3, and every row array gets that width.
		int cols = sheet.getRow(0).getLastCellNum();
		DataFormatter formatter = new DataFormatter();
		List<String[]> data = new ArrayList<String[]>();
		for (int r = 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			String[] values = new String[cols];
			for (int c = 0; c < cols; c++) {
				values[c] = formatter.formatCellValue(row.getCell(c));
			}
			data.add(values);
		}
		return data;
	}
}
