package interfaceGrafica;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the piece selector buttons: commands "1" to "6" pick a pipe type and "b1" or "b2" pick a
 * bar type, as set by AtorJogador.
 */
public class ActionListenerPecas implements ActionListener, Jogada{
	private static final long serialVersionUID = 5460712200985589059L;
	
	AtorJogador atorJogador;
	
	public ActionListenerPecas(AtorJogador ator){
		atorJogador = ator;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// String que contem os dados do botao
		String acao = e.getActionCommand();
		
		/**
		 *  verifica o tipo da peca selecionada
		 *  1 a 6 canos, b1 e b2 barras
		 */
		if ((acao != "1") && (acao != "2") && (acao != "3") && (acao != "4") && (acao != "5") && (acao != "6")){
			if (acao == "b1"){
				atorJogador.indicarCliqueSeletorBarra(1);
			}
			else if (acao == "b2"){
				atorJogador.indicarCliqueSeletorBarra(2);
			}
		}
		else
			atorJogador.indicarCliqueSeletorCano(Integer.valueOf(acao));

	}
}
