/*
 * Writes a graph tree as DOT text. Each graph opens a block with its type and name, prints its own
 * properties as statements, then prints its items and edges in iteration order, indented one tab
 * per nesting level.
 */
package graphviz;

import java.io.PrintWriter;
import java.io.Writer;

public class DotGraphVisitor implements IGraphVisitor {

	private PrintWriter stdWriter;

	public DotGraphVisitor(Writer wr) {
		this.stdWriter = new PrintWriter(wr);
	}

	@Override
	public void visit(Graph graph) {
		stdWriter.append(tab).append(graph.getType()).append(' ').append(graph.getName());
		stdWriter.println(" {");
		// The saved indent is restored after the children, so siblings and the closing brace line
		// up with the opening line.
		String oldTab = tab;
		tab = tab + "\t";
		visit(graph.getProperties());
		for (Item n : graph)
			n.accept(this);
		tab = oldTab;
		stdWriter.append(tab).println("}");
	}

	private String tab = "";

	@Override
	public void visit(Item i) {
		stdWriter.append(tab);
		stdWriter.append(i.getName());
		if (i.getProperties().length > 0) {
			stdWriter.println('[');
			{
				String oldTab = tab;
				tab = tab + "\t";
				visit(i.getProperties());
				tab = oldTab;
			}
			stdWriter.append(tab).append(']');
		}
		stdWriter.println(";");
	}

	private void visit(NamedProperty... namedProperties) {
		if (namedProperties.length == 0)
			return;
		// At one tab, color and style print as a tab, color=blue;, a newline, a tab, style=dashed;
		// and a final newline. The order follows HashMap iteration, not the order the properties
		// were set.
		String sep = tab;
		for (NamedProperty property : namedProperties) {
			stdWriter.append(sep);
			visit(property);
			sep = "\n" + tab;
		}
		stdWriter.println();
	}

	@Override
	public void visit(Edge edge) {
		// Lets Anchor endpoints set ltail or lhead before printing; the edge prints under its
		// name, for example a->b.
		edge.computeTailHead();
		this.visit((Item) edge);
	}

	private void visit(NamedProperty p) {
		stdWriter.append(p.getName()).append('=').append(p.getValue()).append(';');
	}

}
