/*
 * Invisible point node that stands for a graph as an edge endpoint, naming that graph in the
 * edge's ltail or lhead.
 */
package graphviz;

class Anchor extends Item {

	private Graph graph;

	Anchor(Graph g) {
		super(g.getName() + "_self");
		graph = g;
		setProperty("style", "invis");
		setProperty("shape", "point");
	}

	Graph getGraph() {
		return graph;
	}

	@Override
	public Anchor clone(CloneScoreboard board) {
		return board.clone(this);
	}

	@Override
	protected void process(String name, Edge edge) {
        edge.setProperty(name, this.graph.getName());
	}

}
