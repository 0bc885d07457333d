/*
 * Runs JUnit 4 checks on the JSON conversion of DataTableStateDTO and on the ordering of
 * ColumnDTO. A two-column state is written to JSON and read back, so every set field, and every
 * unset one, must survive the round trip. Empty text, or an empty column array, must give an empty
 * state, and truncated JSON must throw IllegalArgumentException.
 */
package obvatia.x.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.primefaces.model.SortOrder;
import org.primefaces.model.Visibility;

public class DataTableStateDTOTest {

	@Test
	public void stateSurvivesJson() {
		DataTableStateDTO state = new DataTableStateDTO();
		// The header holds a quote and a backslash, and the next column's a newline and é, so the
		// writer must escape them and the reader restore them.
		ColumnDTO code = new ColumnDTO("form:table:colCode", "Code \"A\\B\"");
		code.setVisibility(Visibility.VISIBLE);
		code.setWidth(120);
		code.setSorting(SortOrder.DESCENDING);
		ColumnDTO name = new ColumnDTO("form:table:colName", "Name\n\u00e9");
		state.getColumns().add(code);
		state.getColumns().add(name);

		DataTableStateDTO read = DataTableStateDTO
				.convertToTableStateFromJson(DataTableStateDTO.convertToJson(state));

		assertEquals(2, read.getColumns().size());
		ColumnDTO readCode = read.getColumns().get(0);
		assertEquals("form:table:colCode", readCode.getId());
		assertEquals("Code \"A\\B\"", readCode.getHeaderDesc());
		assertEquals(Visibility.VISIBLE, readCode.getVisibility());
		assertEquals(Integer.valueOf(120), readCode.getWidth());
		assertEquals(SortOrder.DESCENDING, readCode.getSorting());
		ColumnDTO readName = read.getColumns().get(1);
		assertEquals("Name\n\u00e9", readName.getHeaderDesc());
		// The name column never had visibility, width or sorting set, so reading must leave them
		// null rather than defaults.
		assertNull(readName.getVisibility());
		assertNull(readName.getWidth());
		assertNull(readName.getSorting());
	}

	@Test
	public void emptyTextGivesEmptyState() {
		assertTrue(DataTableStateDTO.convertToTableStateFromJson("").getColumns().isEmpty());
		// Spaces around the tokens must be accepted.
		assertTrue(DataTableStateDTO.convertToTableStateFromJson(" { \"columns\" : [ ] } ").getColumns().isEmpty());
	}

	@Test(expected = IllegalArgumentException.class)
	public void brokenJsonIsRefused() {
		// The text stops inside an unclosed object.
		DataTableStateDTO.convertToTableStateFromJson("{\"columns\":[{\"id\":\"x\"");
	}

	@Test
	public void columnsSortByHeaderThenId() {
		List<ColumnDTO> columns = new ArrayList<>();
		columns.add(new ColumnDTO("b", "route"));
		columns.add(new ColumnDTO("a", "Route"));
		columns.add(new ColumnDTO("c", "Driver"));
		columns.add(new ColumnDTO("d", null));
		Collections.sort(columns);
		// A null header must sort first, then "Driver", then "Route" with id a before "route" with
		// id b.
		assertEquals("d", columns.get(0).getId());
		assertEquals("c", columns.get(1).getId());
		assertEquals("a", columns.get(2).getId());
		assertEquals("b", columns.get(3).getId());
	}
}
