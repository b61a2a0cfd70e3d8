package graphviz;

public class GraphBuildHelper {

	/**
	 * Global counter that keeps cluster names unique across every graph.
	 */
	private static int nb = 0;

	/**
	 * Add a sub-graph to graph. The sub-graph will be drawn as a cluster, with a dashed blue rectangle if possible
	 * labeled by the provided name.
	 * 
	 * @param g the parent graph
	 * @param name the label of the sub-graph
	 * @return a new graph
	 */
	public static Graph addSubgraph(Graph g, String name) {
		// The "cluster_" prefix makes DOT draw a box; the name goes only in the label.
		Graph child = g.addSubgraph("cluster_" + nb++);
		child.setProperty("color", "blue");
		child.setProperty("fontcolor", "blue");
		child.setProperty("style", "dashed");
		child.setQuotedProperty("label", name);
		return child;
	}

	public static void init(Graph graph) {
		init(graph, "Times", "150");
	}

	public static void init(Graph graph, String fontName, String dpi) {
		// graph settings
		Item e = new Item("graph");
		e.setProperty("rankdir", "BT");
		e.setProperty("ranksep", "0.75");
		e.setProperty("dpi", dpi);
		e.setProperty("compound", "true");
		// Each addFirst puts its item ahead of the last, so the order is node, edge, graph.
		graph.addFirst(e);

		// edge settings
		Item e1 = new Item("edge");
		e1.setQuotedProperty("fontname", fontName);
		e1.setProperty("fontsize", "10");
		e1.setQuotedProperty("labelfontname", fontName);
		e1.setProperty("labelfontsize", "10");
		e1.setProperty("style", "dashed");
		graph.addFirst(e1);

		// node settings
		Item e2 = new Item("node");
		e2.setQuotedProperty("fontname", fontName);
		e2.setProperty("fontsize", "10");
		e2.setQuotedProperty("shape", "record");
		e2.setProperty("fontcolor", "black");
		graph.addFirst(e2);
	}

}
