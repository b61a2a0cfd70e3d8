/*
 * Copies a graph, merging any subgraph whose only content is one subgraph into a single graph.
 */
package graphviz;

public class PackVisitor extends CopyGraphVisitor {

	private PackVisitor() {
		super();
	}

	private PackVisitor(Graph g, CloneScoreboard board) {
		super(g, board);
	}

	public static Graph copy(Graph graph) {
		return CopyGraphVisitor.apply(graph, new PackVisitor());
	}

	@Override
	protected PackVisitor makeVisitorForGraph(Graph g, CloneScoreboard board) {
		return new PackVisitor(g, board);
	}

	@Override
	public void visit(Graph graph) {
		// Overridden so nested levels bind to this class's private internalVisit and its merging
		// walk.
		Graph r = graph.clone(board);
		result.addLast(r);
		makeVisitorForGraph(r, board).internalVisit(graph);
	}

	// a graph holding only a single sub-graph is merged into its parent
	private void internalVisit(Graph g) {
		if (g.nbItems() == 1) {
			Item zero = g.iterator().next();
			if (zero instanceof Graph) {
				// Example: if A holds only B, the copy becomes A.B, and mapping B to it sends
				// edges aimed at B there.
				result.setName(result.getName() + "." + zero.getName());
				board.update(zero, result);
				this.internalVisit((Graph) zero);
				return;
			}
		}
		for (Item i : g) {
			i.accept(this);
		}
	}

}
