package interfaceGrafica;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionListenerTabuleiro implements ActionListener, Jogada{
	private static final long serialVersionUID = 5460712200985589059L;
	
	AtorJogador atorJogador;
	
	public ActionListenerTabuleiro(AtorJogador ator){
		atorJogador = ator;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// String que contem os dados do botao
		String dadosBotao = e.getActionCommand();
		
		/**
		 *  verifica a string e a separa
		 *  linha coluna idTabuleiro
		 */
		
		String[] arrayBotao = dadosBotao.split("x");
		// Commands have the form "linhaxcolunaxid", 1-based, so "3x5x2" means row 3, column 5 of
		// board 2.
		String linha = arrayBotao[0];
		String coluna = arrayBotao[1];
		String id = arrayBotao[2];		
		atorJogador.indicarCliqueTabuleiro(Integer.parseInt(linha),Integer.parseInt(coluna),Integer.parseInt(id));

	}
}
