/*
 * Copies a graph, turning each subgraph with no items and no edges into a plain node of the same
 * name.
 */
package graphviz;

public class EmptyGraphIntoNode extends CopyGraphVisitor {

	private EmptyGraphIntoNode() {
		super();
	}

	private EmptyGraphIntoNode(Graph g, CloneScoreboard board) {
		super(g, board);
	}

	public static Graph copy(Graph graph) {
		return CopyGraphVisitor.apply(graph, new EmptyGraphIntoNode());
	}

	@Override
	protected CopyGraphVisitor makeVisitorForGraph(Graph g, CloneScoreboard board) {
		return new EmptyGraphIntoNode(g, board);
	}

	@Override
	public void visit(Graph g) {
		if (g.nbItems() == 0) {
			Item item = new Item(g.getName());
			// Lets edges aimed at the empty graph attach to the node; the graph's properties are
			// not copied.
			board.update(g, item);
			result.addLast(item);
		}
		else
			super.visit(g);
	}
}
