/*
 * Unit tests that build small graphs through the add methods and check either their structure or
 * the exact DOT text they produce. The structure is read through helpers: list gives a graph's
 * direct items in order, all walks nested subgraphs, value finds a property, and dot renders text.
 * Each transform test runs one copy step alone, so a failure points to that step.
 */
package graphviz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GraphTest {

	/**
	 * Renders into a StringWriter, so the assertions compare the whole text, tabs and newlines
	 * included.
	 */
	static String dot(Graph g) {
		StringWriter w = new StringWriter();
		g.accept(new DotGraphVisitor(w));
		return w.toString();
	}

	/**
	 * Only direct items; the contents of subgraphs are not included.
	 */
	static List<Item> list(Graph g) {
		List<Item> items = new ArrayList<>();
		g.forEach(items::add);
		return items;
	}

	/**
	 * Depth first, with each subgraph listed just before its contents; the root graph itself is
	 * left out, which is why it is added by hand below.
	 */
	static List<Item> all(Graph g) {
		List<Item> items = new ArrayList<>();
		for (Item i : g) {
			items.add(i);
			if (i instanceof Graph)
				items.addAll(all((Graph) i));
		}
		return items;
	}

	/**
	 * Returns the first property with that name, or null; quoted values keep their quotes, as
	 * "\"Arial\"".
	 */
	static String value(Item i, String name) {
		for (NamedProperty p : i.properties())
			if (p.getName().equals(name))
				return p.getValue();
		return null;
	}

	@Test
	void buildsModelResolvingNamesInSubgraphs() {
		Graph g = new Graph("G");
		Graph a = g.addSubgraph("a");
		Item x = a.addSubgraph("b").addNode("x");
		Item y = g.addNode("y");
		// x is found by name although it sits two subgraph levels below g.
		Edge byName = g.addEdge("x", "y");
		Edge byItem = g.addEdge(y, a);
		assertSame(x, g.getNodeByName("x"));
		assertSame(x, byName.getSource());
		assertSame(y, byName.getTarget());
		assertSame(a, byItem.getTarget());
		// x does not appear because it belongs to b; edges follow the items in the order they were
		// added.
		assertEquals(List.of(a, y, byName, byItem), list(g));
	}

	@Test
	void rejectsUnknownEndsAndSubgraphNamesHeldByNodes() {
		Graph g = new Graph("G");
		g.addNode("x");
		Graph s = g.addSubgraph("s");
		assertEquals("source node does not exist",
				assertThrows(InvalidParameterException.class, () -> g.addEdge("nope", "x")).getMessage());
		assertEquals("target node does not exist",
				assertThrows(InvalidParameterException.class, () -> g.addEdge("x", "nope")).getMessage());
		// A name that a node already holds cannot be reused for a subgraph, but asking again for
		// an existing subgraph name returns that same subgraph.
		assertThrows(RuntimeException.class, () -> g.addSubgraph("x"));
		assertSame(s, g.addSubgraph("s"));
	}

	@Test
	void writesDot() {
		Graph g = new Graph("G");
		g.addSubgraph("s").addNode("a").setProperty("color", "red");
		g.addNode("b");
		g.addEdge("a", "b");
		// Each nesting level adds one tab, and properties sit inside brackets, each ending with a
		// semicolon.
		assertEquals("digraph G {\n\tsubgraph s {\n\t\ta[\n\t\t\tcolor=red;\n\t\t];\n\t}\n\tb;\n\ta->b;\n}\n", dot(g));
	}

	@Test
	void helperPutsDefaultsFirstAndAddsLabelledClusters() {
		Graph g = new Graph("G");
		g.addNode("n");
		GraphBuildHelper.init(g, "Arial", "72");
		List<Item> items = list(g);
		// The three default items are placed before the node that already existed.
		assertEquals(List.of("node", "edge", "graph", "n"), items.stream().map(Item::getName).toList());
		assertEquals("\"Arial\"", value(items.get(0), "fontname"));
		assertEquals("\"Arial\"", value(items.get(1), "labelfontname"));
		assertEquals("72", value(items.get(2), "dpi"));

		Graph first = GraphBuildHelper.addSubgraph(g, "one");
		Graph second = GraphBuildHelper.addSubgraph(g, "one");
		assertTrue(first.getName().matches("cluster_\\d+"));
		assertNotEquals(first.getName(), second.getName());
		assertEquals("\"one\"", value(second, "label"));
	}

	@Test
	void copySharesNoItemAndWritesTheSameDot() {
		Graph g = new Graph("G");
		g.addSubgraph("s").addNode("a").setProperty("color", "red");
		g.addNode("b");
		g.addEdge("a", "b").setQuotedProperty("label", "l");
		Graph copy = CopyGraphVisitor.copy(g);
		assertEquals(dot(g), dot(copy));
		List<Item> originals = all(g);
		originals.add(g);
		// ANamedElement keeps equality by identity, so contains checks that no copied item is one
		// of the original objects.
		assertFalse(originals.contains(copy));
		for (Item i : all(copy))
			assertFalse(originals.contains(i), i.toString());
	}

	@Test
	void emptySubgraphBecomesNode() {
		Graph g = new Graph("G");
		g.addSubgraph("full").addNode("a");
		g.addSubgraph("empty");
		g.addEdge("a", "empty");
		Graph r = EmptyGraphIntoNode.copy(g);
		assertEquals("digraph G {\n\tsubgraph full {\n\t\ta;\n\t}\n\tempty;\n\ta->empty;\n}\n", dot(r));
		// The edge now ends at the new node, which is the third direct item.
		assertSame(r.getNodeByName("empty"), ((Edge) list(r).get(2)).getTarget());
	}

	@Test
	void packMergesSubgraphHoldingOnlyASubgraph() {
		Graph g = new Graph("G");
		g.addSubgraph("outer").addSubgraph("inner").addNode("a");
		g.addEdge(g.addNode("b"), g.getNodeByName("inner"));
		Graph r = PackVisitor.copy(g);
		// A subgraph holding only one subgraph is merged into it under the two names joined by a
		// dot, and the edge that ended at inner now ends at the merged graph.
		assertEquals("digraph G {\n\tsubgraph outer.inner {\n\t\ta;\n\t}\n\tb;\n\tb->outer.inner;\n}\n", dot(r));
		assertSame(list(r).get(0), ((Edge) list(r).get(2)).getTarget());
	}

	@Test
	void edgesToSubgraphsEndAtOneInvisibleAnchor() {
		Graph g = new Graph("G");
		Graph s = g.addSubgraph("s");
		s.addNode("a");
		Item b = g.addNode("b");
		g.addEdge(b, s).setProperty("color", "red");
		g.addEdge(s, b);
		g.addEdge(b, g.addSubgraph("t"));
		Graph r = AddInvisibleNodes.copy(g);
		List<Item> items = list(r);
		// In the copy s, b and t come before the three edges, so index 3 is b->s and index 4 is
		// s->b.
		Item anchor = ((Edge) items.get(3)).getTarget();
		assertSame(anchor, ((Edge) items.get(4)).getSource());
		// Both edges share one anchor, the second item of s after a.
		assertSame(anchor, list((Graph) items.get(0)).get(1));
		assertEquals("digraph G {\n\tsubgraph s {\n\t\ta;\n\t\ts_self[\n\t\t\tshape=point;\n\t\t\tstyle=invis;\n\t\t];\n\t}\n"
				+ "\tb;\n\tsubgraph t {\n\t\tt_self[\n\t\t\tshape=point;\n\t\t\tstyle=invis;\n\t\t];\n\t}\n"
				+ "\tb->s_self[\n\t\tcolor=red;\n\t\tlhead=s;\n\t];\n\ts_self->b[\n\t\tltail=s;\n\t];\n"
				+ "\tb->t_self[\n\t\tlhead=t;\n\t];\n}\n", dot(r));
	}

	@Test
	void makeClustersRenamesSubgraphsAndNodes() {
		Graph g = new Graph("G");
		g.addSubgraph("a").addSubgraph("inner").addNode("x");
		g.addSubgraph("b").addNode("x");
		Graph r = MakeClustersVisitor.copy(g);
		List<Item> items = list(r);
		// Three default items come first, then the subgraphs in order; dpi here is 150, against
		// the 72 passed to the helper above.
		assertEquals(List.of("node", "edge", "graph", "cluster_0", "cluster_1"),
				items.stream().map(Item::getName).toList());
		assertEquals("150", value(items.get(2), "dpi"));
		assertEquals("\"a\"", value(items.get(3), "label"));
		assertEquals("\"b\"", value(items.get(4), "label"));
		Graph inner = assertInstanceOf(Graph.class, list((Graph) items.get(3)).get(0));
		// A nested cluster's name extends its parent's name with its own index.
		assertEquals("cluster_0_0", inner.getName());
		assertEquals("\"inner\"", value(inner, "label"));
		Item first = list(inner).get(0);
		Item second = list((Graph) items.get(4)).get(0);
		// Nodes are renamed to a quoted, possibly negative, integer, so the two nodes named x no
		// longer clash, and the old name survives as their label.
		assertTrue(first.getName().matches("\"-?\\d+\""));
		assertNotEquals(first.getName(), second.getName());
		assertEquals("\"x\"", value(second, "label"));
	}

}
