/*
 * Copies a graph so every subgraph becomes a blue cluster named from a prefix and a per-parent
 * counter, labelled with its old name. Each node gets a unique quoted name labelled with its old
 * name. The root then receives the default settings from GraphBuildHelper.init.
 */
package graphviz;

public class MakeClustersVisitor extends CopyGraphVisitor {

	private String prefix;

	private MakeClustersVisitor(String prefix) {
		super();
		this.prefix = prefix;
	}

	private MakeClustersVisitor(Graph g, CloneScoreboard board, String prefix) {
		super(g, board);
		this.prefix = prefix;
	}

	public static Graph copy(Graph graph) {
		Graph res = CopyGraphVisitor.apply(graph, new MakeClustersVisitor("cluster_"));
		GraphBuildHelper.init(res);
		return res;
	}

	@Override
	protected MakeClustersVisitor makeVisitorForGraph(Graph g, CloneScoreboard board) {
		// The counter has already been incremented for this graph, so nbGraphs-1 is its index; for
		// example, prefix "cluster_" with index 0 gives children "cluster_0_".
		return new MakeClustersVisitor(g, board, prefix + (nbGraphs - 1) + "_");
	}

	private void internalVisit(Graph graph) {
		for (Item i : graph) {
			i.accept(this);
		}
	}

	private int nbGraphs = 0;

	@Override
	public void visit(Graph graph) {
		Graph r = graph.clone(board);
		// The rename happens before addLast so the parent indexes the new name; for example, the
		// root's second subgraph becomes cluster_1.
		r.setName(prefix + nbGraphs);
		nbGraphs++;
		r.setProperty("color", "blue");
		r.setProperty("fontcolor", "blue");
		r.setQuotedProperty("label", graph.getName());
		result.addLast(r);
		makeVisitorForGraph(r, board).internalVisit(graph);
	}

	@Override
	public void visit(Item item) {
		Item clone = item.clone(board);
		// Edges come after items in iteration, so edges built from these clones use the new names.
		clone.setName("\"" + clone.hashCode() + '"');
		clone.setQuotedProperty("label", item.getName());
		result.addLast(clone);
	}
}
